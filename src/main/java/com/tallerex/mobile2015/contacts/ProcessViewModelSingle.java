/*
 * First stage of ContactsViewModelAction: converts the owner's current view model into the
 * ContactFilter used for the query.
 */
package com.tallerex.mobile2015.contacts;

import com.tallerex.mobile2015.contacts.model.ContactFilter;

import rx.Single;
import rx.SingleSubscriber;

class ProcessViewModelSingle implements Single.OnSubscribe<ContactFilter> {
    final ContactsViewModelAction owner;

    ProcessViewModelSingle(ContactsViewModelAction contactsViewModelAction) {
        this.owner = contactsViewModelAction;
    }

    @Override
    public void call(SingleSubscriber<? super ContactFilter> singleSubscriber) {
        ContactsViewModelAction.logger.debug("processViewModel()");
        // The view model is read at subscription time, so the model last passed to setViewModel
        // decides the filter. The cast is needed because owner is a raw type.
        singleSubscriber.onSuccess((ContactFilter) this.owner.viewModelSaver.convert(this.owner.viewModel));
    }
}
