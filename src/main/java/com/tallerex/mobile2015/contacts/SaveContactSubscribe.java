/*
 * Fills ContactEditor's view model from the stored contact with the editor's contactId, or from a
 * placeholder contact when none is found. The repository is only read here.
 */
package com.tallerex.mobile2015.contacts;

import com.tallerex.mobile2015.contacts.model.Contact;

import rx.Observable;
import rx.Subscriber;

class SaveContactSubscribe implements Observable.OnSubscribe<Void> {
    final ContactEditor owner;

    SaveContactSubscribe(ContactEditor contactEditor) {
        this.owner = contactEditor;
    }

    @Override
    public void call(Subscriber<? super Void> subscriber) {
        Contact account = this.owner.contactRepository.getContact(this.owner.contactId);
        if (account != null) {
            this.owner.viewModelMapper.map2(account, this.owner.viewModel);
        } else {
            // No stored contact: show a placeholder carrying only the phone number
            Contact contact = new Contact();
            contact.firstname = "";
            contact.lastname = this.owner.context.getString(android.R.string.unknownName);
            // phoneType is added as it is, so it is null if only saveContact was ever called.
            contact.getPhoneNumbers().add(this.owner.phoneType);
            this.owner.viewModelMapper.map2(contact, this.owner.viewModel);
        }
        // Completes without onNext, so subscribers see only completion, once the view model has
        // been filled.
        subscriber.onCompleted();
    }
}
