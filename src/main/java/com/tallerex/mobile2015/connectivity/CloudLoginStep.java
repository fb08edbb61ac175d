/*
 * Chains a cloud session login after a completed step: it ignores the Void input and starts the
 * login from the address, ports, domain and name stored in the ServerHost.
 */
package com.tallerex.mobile2015.connectivity;

import com.tallerex.mobile2015.login.ServerHost;
import com.tallerex.mobile2015.model2.ConnectionState;

import rx.Observable;
import rx.functions.Func1;

class CloudLoginStep implements Func1<Void, Observable<ConnectionState>> {
    final ConnectivityService service;
    final ServerHost params;

    CloudLoginStep(ConnectivityService service, ServerHost params) {
        this.service = service;
        this.params = params;
    }

    @Override
    public Observable<ConnectionState> call(Void empty) {
        return service.cloudSessionService.login(params.address, params.ports, params.domain, params.name);
    }
}
