/*
 * Turns each cloud connection state into a login step. When the cloud is CONNECTED it runs a local
 * login against localhost with serverConfig.address, port 9100 and the given deployment type.
 */
package com.tallerex.mobile2015.connectivity;

import com.tallerex.mobile2015.login.ServerHost;
import com.tallerex.mobile2015.login.ServerLoginData;
import com.tallerex.mobile2015.model2.CallLocation;
import com.tallerex.mobile2015.model2.ConnectionState;
import com.tallerex.mobile2015.model2.DeploymentType;
import com.tallerex.mobile2015.model2.RegistrationStatus;

import rx.Observable;
import rx.functions.Func1;

class CloudLoginFunction implements Func1<ConnectionState, Observable<? extends RegistrationStatus>> {
    /**
     * All four fields are fixed at construction, so one instance serves every state the stream
     * emits.
     */
    final ConnectivityService connectionService;
    final ServerLoginData loginData;
    final ServerHost serverConfig;
    final DeploymentType loginType;

    CloudLoginFunction(ConnectivityService connectionService, ServerLoginData loginData, ServerHost serverConfig, DeploymentType loginType) {
        this.connectionService = connectionService;
        this.loginData = loginData;
        this.serverConfig = serverConfig;
        this.loginType = loginType;
    }

    @Override
    public Observable<? extends RegistrationStatus> call(ConnectionState cloudConnectionStatus) {
        if (ConnectionState.CONNECTED == cloudConnectionStatus) {
            connectionService.log.debug("Connectivity: doCloudLogin(): cloud connected");
            // The host is the fixed string localhost and the port is fixed at 9100; serverConfig
            // supplies only the address.
            return connectionService.doLocalLogin(loginData, "localhost", serverConfig.address, 9100, loginType, CallLocation.LOCAL);
        } else {
            connectionService.log.debug("Connectivity: doCloudLogin(): Cloud NOT connected, connectionState " + cloudConnectionStatus.name());
            // Any state other than CONNECTED deletes the cloud certificate and reports UNDEFINED instead
            // of failing.
            connectionService.cloudSessionService.deleteCertificate();
            return Observable.just(RegistrationStatus.UNDEFINED);
        }
    }
}
