/*
 * Registers with the SIP service once a ServerName arrives, combining it with the server URL and
 * proxy location fixed at construction.
 */
package com.tallerex.mobile2015.connectivity;

import com.tallerex.mobile2015.login.ServerName;
import com.tallerex.mobile2015.model2.CallLocation;
import com.tallerex.mobile2015.model2.RegistrationStatus;

import rx.Observable;
import rx.functions.Func1;

class LocalLoginStep implements Func1<ServerName, Observable<? extends RegistrationStatus>> {
    final ConnectivityService service;
    final String serverUrl;
    final CallLocation sipProxy;

    LocalLoginStep(ConnectivityService service, String serverUrl, CallLocation sipProxy) {
        this.service = service;
        this.serverUrl = serverUrl;
        this.sipProxy = sipProxy;
    }

    @Override
    public Observable<? extends RegistrationStatus> call(ServerName sipConfig) {
        // The port is not stored on this step. It is read from the cloud session service each time
        // call runs, once for this log line and again for register.
        service.log.debug("Connectivity: doLocalLogin(): sipLogin: sipDomainName: " + sipConfig.serverName + " serverUrl: " + serverUrl + " sipProxy: " + sipProxy + " sipUdpPort: " + service.cloudSessionService.getPort());
        // The registration observable is returned as this step's output, so its statuses flow on
        // down the chain.
        return service.restConnection.register(sipConfig.serverName, serverUrl, sipProxy, service.cloudSessionService.getPort());
    }
}
