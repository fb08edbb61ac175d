/*
 * Emits the URI of a contact's cached image file, or null when that file doesn't exist, then
 * completes; ContactImageUtils.loadImageUri runs it on the io scheduler.
 */
package com.tallerex.mobile2015.data.repository.local;

import android.content.Context;
import android.net.Uri;

import com.tallerex.mobile2015.contacts.model.Contact;

import java.io.File;

import rx.Observable;
import rx.Subscriber;

final class ContactImageUriOnSubscribe implements Observable.OnSubscribe<Uri> {

	final Context context;

	final Contact contact;

	ContactImageUriOnSubscribe(Context context, Contact contact) {
		this.context = context;
		this.contact = contact;
	}

	@Override
	public void call(Subscriber<? super Uri> subscriber) {
		// A subscriber that has already unsubscribed gets nothing, not even completion.
		if (!subscriber.isUnsubscribed()) {
			File file = ContactImageUtils.getImageFile(context, contact);
			subscriber.onNext(ContactImageUtils.toUri(file));
			subscriber.onCompleted();
		}
	}
}
