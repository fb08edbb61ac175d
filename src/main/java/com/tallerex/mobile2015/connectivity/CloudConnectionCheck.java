/*
 * Predicate on the cloud connection state that logs each state it is given through the service's
 * log and accepts only CONNECTED.
 */
package com.tallerex.mobile2015.connectivity;

import com.tallerex.mobile2015.model2.ConnectionState;

import rx.functions.Func1;

class CloudConnectionCheck implements Func1<ConnectionState, Boolean> {
    final ConnectivityService connectionService;

    CloudConnectionCheck(ConnectivityService connectionService) {
        this.connectionService = connectionService;
    }

    @Override
    public Boolean call(ConnectionState cloudConnectionStatus) {
        connectionService.log.debug("Connectivity: doCloudLogin(): connectionState: " + cloudConnectionStatus);
        return ConnectionState.CONNECTED == cloudConnectionStatus;
    }
}
