/*
 * Observer of Long ticks that watches the connector's ready flag while it connects. On a tick
 * where the connector is ready, it sets CONNECTED and signals the subject. Otherwise it signals
 * once the tick value reaches 40, without changing state. When the tick stream completes or fails
 * while the state is still CONNECTING, it resets the state to UNDEFINED. It reads connector.ready
 * and connector.connectionState directly, sharing them with CloudConnectorImpl.
 */
package com.tallerex.mobile2015.data.repository;

import com.tallerex.mobile2015.model2.ConnectionState;

import rx.Observer;
import rx.subjects.PublishSubject;

class CloudConnectorTimeoutObserver implements Observer<Long> {
    final CloudConnectorImpl connector;
    final PublishSubject subject;

    CloudConnectorTimeoutObserver(CloudConnectorImpl connector, PublishSubject subject) {
        this.connector = connector;
        this.subject = subject;
    }

    @Override
    public void onNext(Long time) {
        CloudConnectorImpl.log.trace("Connectivity: time: " + time + ", portListeningReady: " + connector.ready);
        if (connector.ready) {
            CloudConnectorImpl.log.trace("time: " + time + ", portListeningReady: " + connector.ready);
            connector.setConnectionState(ConnectionState.CONNECTED);
            // The return keeps a ready tick from also reaching the 40 check below.
            subject.onNext(null);
            return;
        }

        // Ticks 0 to 39 do nothing while not ready. Because the test is >=, tick 40 and each later
        // tick signal again for as long as ticks arrive.
        if (time >= 40L) {
            subject.onNext(null);
        }
    }

    @Override
    public void onCompleted() {
        CloudConnectorImpl.log.debug("Connectivity: onCompleted - cloudConnectorState: " + connector.connectionState.name());
        // Only CONNECTING is reset, so a CONNECTED state set by onNext survives completion.
        if (connector.connectionState == ConnectionState.CONNECTING) {
            connector.setConnectionState(ConnectionState.UNDEFINED);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        CloudConnectorImpl.log.error("Connectivity: onError " + throwable);
        CloudConnectorImpl.log.error("Connectivity: onError - cloudConnectorState: " + connector.connectionState.name());
        if (connector.connectionState == ConnectionState.CONNECTING) {
            connector.setConnectionState(ConnectionState.UNDEFINED);
        }
    }


}
