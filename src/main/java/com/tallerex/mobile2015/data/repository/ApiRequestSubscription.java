/*
 * Runs one REST request each time an Observable built on it is subscribed. The CallFactory builds
 * a new retrofit Call, the connector executes it with headers, and the value in the result's
 * second field is emitted before completion. Connectivity handling comes from the
 * ConnectivityAwareOnSubscribe base.
 */
package com.tallerex.mobile2015.data.repository;

import android.content.Context;
import android.net.ConnectivityManager;

import com.tallerex.mobile2015.platform.network.CallFactory;
import com.tallerex.mobile2015.platform.network.ConnectivityAwareOnSubscribe;

import java.io.IOException;

import rx.Subscriber;

class ApiRequestSubscription extends ConnectivityAwareOnSubscribe {
    final RestConnectorImpl repository;
    final CallFactory apiCall;

    ApiRequestSubscription(RestConnectorImpl restConnectorImpl, ConnectivityManager connectivityManager, Context context, CallFactory callFactory) {
        super(connectivityManager, context);
        this.repository = restConnectorImpl;
        this.apiCall = callFactory;
    }

    @Override
    public void doSubscribe(Subscriber subscriber) throws IOException {
        RestConnectorImpl.log.debug("executing API request.");
        // An IOException from the request leaves doSubscribe through its throws clause, so
        // onCompleted is not reached in that case.
        subscriber.onNext(this.repository.executeWithHeaders(this.apiCall.run()).second);
        subscriber.onCompleted();
    }
}
