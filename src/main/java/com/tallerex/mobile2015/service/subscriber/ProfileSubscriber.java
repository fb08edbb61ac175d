/*
 * Adapts a Contact stream to a ProfileCallback. Each emitted contact triggers onSuccess, so a
 * stream that emits several contacts reports success several times. Errors reach onFailure after
 * the base class has handled them.
 */
package com.tallerex.mobile2015.service.subscriber;

import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.rx.BaseSubscriber;

public class ProfileSubscriber extends BaseSubscriber<Contact> {
    private static final Log2 log = Log2.forClass(ProfileSubscriber.class);

    private final ProfileCallback callback;

    public ProfileSubscriber(final ProfileCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onNext(Contact contact) {
        log.debug("onNext" + contact.getFirstname());
        this.callback.onSuccess();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        log.debug("onError:" + e.getMessage());
        this.callback.onFailure(e);
    }
}
