/*
 * Runs the CPE login across up to four servers: the internal and external master and slave. Each
 * address is parsed with a fixed port, 9100 for internal servers and 9101 for external ones.
 * doSwyxwareLogin picks the first server from the connector type and the active network. Each
 * login method builds an Observable of RegistrationStatus, then attaches an error handler with
 * onErrorResumeNext and a result handler with flatMap, in that order, so states recovered from
 * errors also reach the result handler. The handlers hold this manager and call back through
 * loginRouter, which picks the next server and merges states. A null or empty address is skipped
 * by emitting the previous state, or UNDEFINED for the internal master.
 */
package com.tallerex.mobile2015.connectivity;

import com.tallerex.mobile2015.exceptions.WrappedException;
import com.tallerex.mobile2015.domain.exceptions.connection.BadServerError;
import com.tallerex.mobile2015.domain.exceptions.connection.NetworkException;
import com.tallerex.mobile2015.login.ServerLoginData;
import com.tallerex.mobile2015.login.ServerPort;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.model2.CallLocation;
import com.tallerex.mobile2015.model2.DeploymentType;
import com.tallerex.mobile2015.model2.RegistrationStatus;
import com.tallerex.mobile2015.presentation.mapping.converters.ContactNameParser;
import com.tallerex.mobile2015.repository.ConnectionStatus;

import rx.Observable;

public class LoginManager {
    /**
     * Static so the handler classes log through LoginManager.log without an instance.
     */
    static final Log2 log = Log2.forClass(LoginManager.class);

    /**
     * Masters and slaves share a port; only internal and external differ.
     */
    final static Integer externalMasterPort = 9101;
    final static Integer externalSlavePort = 9101;
    final static Integer internalMasterPort = 9100;
    final static Integer internalSlavePort = 9100;

    /**
     * Turns an address string and the port given with it into the host and port of a ServerPort.
     */
    ContactNameParser addressResolver = new ContactNameParser();
    /**
     * The handlers reach loginRouter through the manager to choose the next server and merge
     * states.
     */
    LoginRouter loginRouter = new LoginRouter();


    /**
     * Package-visible because ExternalMasterErrorHandler reads isActiveNetworkMobile through it
     * when an error arrives.
     */
    final ConnectionStatus networkMonitor;
    private final ConnectivityService connectionService;

    public LoginManager(final ConnectivityService connectionService, final ConnectionStatus networkMonitor) {
        this.connectionService = connectionService;
        this.networkMonitor = networkMonitor;
    }

    /**
     * perform connectivityService logging functionality
     *
     * @param loginData server credentials
     */
    public Observable<RegistrationStatus> doSwyxwareLogin(final ServerLoginData loginData) {
        // For UNKNOWN and AUTOMATIC, a mobile network starts at the external master and otherwise
        // at the internal master. CLOUD and LOCAL each fix the start. Other types yield UNDEFINED
        // without connecting.
        switch (loginData.connectorType) {
            case UNKNOWN:
            case AUTOMATIC:
                return networkMonitor.isActiveNetworkMobile() ?
                        doCPEExternalMasterLogin2(loginData, RegistrationStatus.UNDEFINED)
                        : doCPEInternalMasterLogin2(loginData);
            case CLOUD:
                return doCPEExternalMasterLogin2(loginData, RegistrationStatus.UNDEFINED);
            case LOCAL:
                return doCPEInternalMasterLogin2(loginData);
            default:
                // A null connectorType throws NullPointerException at the switch and never reaches
                // this branch.
                log.debug("Connectivity: doSwyxwareLogin: UNDEFINED bacause connector type: " + loginData.connectorType);
                return Observable.just(RegistrationStatus.UNDEFINED);
        }
    }

    //region Login Calls

    /**
     * Logs in to the internal slave server, or passes the previous state on when none is configured.
     */
    Observable<RegistrationStatus> doCPEInternalSlaveLogin(
            ServerLoginData serverLoginData,
            RegistrationStatus previousLoginState) {
        log.debug("Connectivity: doCPEInternalSlaveLogin: serverLoginData: " + serverLoginData.toString() +
                " previousLoginState: " + previousLoginState);

        Observable<RegistrationStatus> loginStatus;
        // Without an internal slave address the previous state is re-emitted and still passes
        // through both mappers.
        if (isNonEmpty(serverLoginData.internalSlave)) {
            ServerPort server = addressResolver.parse(serverLoginData.internalSlave, internalSlavePort);

            // CPE local logins use CallLocation.NONE, while the advance login uses REMOTE.
            loginStatus = connectionService
                    .doLocalLogin(serverLoginData, server.host, server.host,
                            server.port, DeploymentType.CPE, CallLocation.NONE);

        } else {
            loginStatus = Observable.just(previousLoginState);
        }
        return loginStatus
                .onErrorResumeNext(new InternalSlaveLoginErrorMapper(this, serverLoginData, previousLoginState))
                .flatMap(new InternalSlaveLoginMapper(this, serverLoginData, previousLoginState));
    }

    /**
     * This is the start for non-mobile networks and LOCAL connectors. It takes no previous state,
     * so an empty internalMaster yields UNDEFINED.
     */
    Observable<RegistrationStatus> doCPEInternalMasterLogin2(final ServerLoginData loginData) {
        log.debug("Connectivity: doCPEInternalMasterLogin(): serverLoginData: " + loginData.toString());
        Observable<RegistrationStatus> loginStatus;

        if (isNonEmpty(loginData.internalMaster)) {
            ServerPort server = addressResolver.parse(loginData.internalMaster, internalMasterPort);

            loginStatus = connectionService
                    .doLocalLogin(loginData, server.host, server.host, server.port,
                            DeploymentType.CPE, CallLocation.NONE);

        } else {
            log.debug("Connectivity: doCPEInternalMasterLogin(): UNDEFINED - data not ok for connection");
            loginStatus = Observable.just(RegistrationStatus.UNDEFINED);
        }
        return loginStatus
                .onErrorResumeNext(new InternalMasterLoginErrorMapper(this, loginData))
                .flatMap(new InternalMasterLoginMapper(this, loginData));
    }

    /**
     * Its handlers end the login with a state instead of routing further.
     */
    Observable<RegistrationStatus> doCPEExternalSlaveLogin2(final ServerLoginData loginData,
                                                                       final RegistrationStatus prevState) {
        log.debug("Connectivity: doCPEExternalSlaveLogin(): serverLoginData: " + loginData.toString() +
                " previousLoginState: " + prevState);
        Observable<RegistrationStatus> loginStatus;

        if (isNonEmpty(loginData.externalSlave)) {
            ServerPort server = addressResolver.parse(loginData.externalSlave, externalSlavePort);

            // External servers use doCloudLogin with the parsed host and port.
            loginStatus = this.connectionService
                    .doCloudLogin(loginData, server.host, server.port, DeploymentType.CPE);
        } else {
            loginStatus = Observable.just(prevState);
        }
        return loginStatus
                .onErrorResumeNext(new ExternalSlaveErrorHandler(this, prevState))
                .flatMap(new ExternalSlaveResultHandler(this, prevState));
    }

    /**
     * This is the start for mobile networks and CLOUD connectors; LoginRouter.dispatchLogin also
     * sends AUTOMATIC connectors here.
     */
    Observable<RegistrationStatus> doCPEExternalMasterLogin2(ServerLoginData loginData, final RegistrationStatus previousLoginState) {

        log.debug("Connectivity: doCPEExternalMasterLogin(): serverLoginData: " + loginData.toString() +
                " previousLoginState: " + previousLoginState);

        Observable<RegistrationStatus> loginStatus;

        if (isNonEmpty(loginData.externalMaster)) {
            ServerPort server = addressResolver.parse(loginData.externalMaster, externalMasterPort);

            loginStatus = this.connectionService
                    .doCloudLogin(loginData, server.host, server.port, DeploymentType.CPE);
        } else {
            loginStatus = Observable.just(previousLoginState);
        }
        return loginStatus
                .onErrorResumeNext(new ExternalMasterErrorHandler(this, loginData, previousLoginState))
                .flatMap(new ExternalMasterLoginMapper(this, loginData, previousLoginState));
    }
    //endregion

    private boolean isNonEmpty(final String s) {
        // A string of spaces counts as non-empty and is still parsed.
        return s != null && !s.isEmpty();
    }

    /**
     * Same rule as the advance login: subclasses count, null gives false, and the handlers rethrow
     * every other error.
     */
    boolean isConnectionError(final Throwable t) {
        return BadServerError.class.isInstance(t)
                || NetworkException.class.isInstance(t)
                || WrappedException.class.isInstance(t);
    }

}
