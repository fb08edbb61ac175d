package com.tallerex.mobile2015.data.repository;

import java.util.UUID;

import rx.Subscriber;

/**
 * Performs final initialization and reconnect of an SIP account.
 */
class SipAccountSubscriber extends Subscriber<Void> {

    final PjsipManagerImpl manager;

    SipAccountSubscriber(PjsipManagerImpl pjsipManager) {
        super();
        this.manager = pjsipManager;
    }

    @Override
    public void onCompleted() {
        // Without settings nothing happens, not even a reconnect.
        if (manager.settings != null) {
            String uuid = manager.settings.getUuid();
            // A null UUID is replaced by a random one, which is stored through setUuid
            // before the account is created with it.
            if (uuid == null) {
                uuid = UUID.randomUUID().toString();
                manager.settings.setUuid(uuid);
            }
            manager.createSipAccount2(manager.account, uuid);
            manager.reconnect();
        }
    }

    /**
     * @param unused not used
     */
    @Override
    public void onNext(Void unused) {
    }

    @Override
    public void onError(Throwable err) {
    }
}
