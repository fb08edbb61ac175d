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
            String realm = manager.settings.getVoicemailNumber();
            // A null voicemail number is replaced by a random UUID, which is stored as realm
            // before the account is created with it.
            if (realm == null) {
                realm = UUID.randomUUID().toString();
                manager.settings.setRealm(realm);
            }
            manager.createSipAccount2(manager.account, realm);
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
