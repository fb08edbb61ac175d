/*
 * Takes the result of an image lookup for one DialPadMoreContactsAdapter row and writes the image
 * uri into that row's ContactPresenceImage. It then overlays the contact's presence state on the
 * image.
 */
package com.tallerex.mobile2015.adapters;

import android.net.Uri;

import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.binding.ContactPresenceBinder;

import rx.Subscriber;

class ContactImageSubscriber extends Subscriber<Uri> {
    final DialPadMoreContactsAdapter.ContactViewHolder holder;
    final Contact contact;

    ContactImageSubscriber(DialPadMoreContactsAdapter.ContactViewHolder holder, Contact contact) {
        this.holder = holder;
        this.contact = contact;
    }

    @Override
    public void onNext(Uri uri) {
        ContactPresenceBinder.setImageUri(holder.imContactImage, uri.toString());
        ContactPresenceBinder.setPresence(holder.imContactImage, contact.getPresenceState());
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        ContactPresenceBinder.setImageUri(holder.imContactImage, "");
    }
}
