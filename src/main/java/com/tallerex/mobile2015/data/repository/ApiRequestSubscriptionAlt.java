/*
 * Does the same as ApiRequestSubscription without the debug log. It builds a new Call from the
 * factory, runs it through the connector with headers, emits the result's second field and then
 * completes.
 */
package com.tallerex.mobile2015.data.repository;

import android.content.Context;
import android.net.ConnectivityManager;

import com.tallerex.mobile2015.platform.network.CallFactory;
import com.tallerex.mobile2015.platform.network.ConnectivityAwareOnSubscribe;

import java.io.IOException;

import rx.Subscriber;

class ApiRequestSubscriptionAlt extends ConnectivityAwareOnSubscribe {
    final RestConnectorImpl repository;
    final CallFactory apiCall;

    ApiRequestSubscriptionAlt(RestConnectorImpl restConnectorImpl, ConnectivityManager connectivityManager, Context context, CallFactory callFactory) {
        super(connectivityManager, context);
        this.repository = restConnectorImpl;
        this.apiCall = callFactory;
    }

    @Override
    public void doSubscribe(Subscriber subscriber) throws IOException {
        // apiCall.run() is called per subscription, so each new subscribe sends a new request.
        subscriber.onNext(this.repository.executeWithHeaders(this.apiCall.run()).second);
        subscriber.onCompleted();
    }
}
