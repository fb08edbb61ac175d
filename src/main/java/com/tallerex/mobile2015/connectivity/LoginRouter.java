/*
 * Routing decisions for the CPE login chain, called from the LoginManager handlers with the
 * manager passed in. The dispatch methods pick the next server from the connector type. Those
 * given two states first combine them with stateMerger.resolve. mergeLoginStates only wraps the
 * combined state in a one-item Observable, which ends the chain.
 */
package com.tallerex.mobile2015.connectivity;

import com.tallerex.mobile2015.login.ServerLoginData;
import com.tallerex.mobile2015.model2.ConnectorType;
import com.tallerex.mobile2015.model2.RegistrationStatus;
import com.tallerex.mobile2015.presentation.mapping.converters.PasswordStateResolver;

import rx.Observable;

/**
 * Contains methods for connection/MasterSlave/Connector type/offline decisions
 */

public class LoginRouter {
    PasswordStateResolver stateMerger = new PasswordStateResolver();

    /**
     * AUTOMATIC goes on to the external master with the state given. Every other connector type
     * goes to the internal slave; for example, LOCAL continues with the internal slave.
     */
    public Observable<RegistrationStatus> dispatchLogin(
            LoginManager manager,
            ServerLoginData loginData,
            RegistrationStatus previousLoginState) {
        return loginData.connectorType != ConnectorType.AUTOMATIC
                ? manager.doCPEInternalSlaveLogin(loginData, previousLoginState)
                : manager.doCPEExternalMasterLogin2(loginData, previousLoginState);
    }

    public Observable<RegistrationStatus> dispatchMergedLogin(
            LoginManager manager,
            ServerLoginData loginData,
            RegistrationStatus previousLoginState,
            RegistrationStatus resultLoginState) {
        RegistrationStatus mergedState = stateMerger.resolve(previousLoginState, resultLoginState);

        // Non-AUTOMATIC connectors stop with the merged state, while AUTOMATIC carries it to the
        // external slave.
        return loginData.connectorType != ConnectorType.AUTOMATIC
                ? Observable.just(mergedState)
                : manager.doCPEExternalSlaveLogin2(loginData, mergedState);
    }

    public Observable<RegistrationStatus> dispatchLoginWithOffline(
            LoginManager manager,
            ServerLoginData loginData,
            RegistrationStatus previousLoginState,
            RegistrationStatus resultLoginState,
            Boolean activeNetworkIsMobile) {
        // The merge happens before routing, so the next server receives the combined state as its
        // previous one. For example, after a failed external master this is previousLoginState
        // resolved with UNDEFINED.
        RegistrationStatus mergedState = stateMerger.resolve(previousLoginState, resultLoginState);

        // Only AUTOMATIC with an active network that is not mobile tries the internal slave; all other
        // cases go to the external slave. A null activeNetworkIsMobile throws on unboxing.
        return (loginData.connectorType == ConnectorType.AUTOMATIC) && !activeNetworkIsMobile
                ? manager.doCPEInternalSlaveLogin(loginData, mergedState)
                : manager.doCPEExternalSlaveLogin2(loginData, mergedState);
    }

    public Observable<RegistrationStatus> mergeLoginStates(RegistrationStatus previousLoginState, RegistrationStatus resultLoginState) {
        return Observable.just(stateMerger.resolve(previousLoginState, resultLoginState));
    }
}
