/*
 * Delivers a loaded avatar URI, together with its contact, to the presenter's attached view;
 * completion and errors are ignored, so a failed load shows nothing.
 */
package com.tallerex.mobile2015.presenter2;

import android.net.Uri;

import com.tallerex.mobile2015.contacts.model.Contact;

import rx.Subscriber;

class UriSubscriber extends Subscriber<Uri> {
  final CallPresenter presenter;
  final Contact contact;

  UriSubscriber(CallPresenter presenter, Contact contact) {
    this.presenter = presenter;
    this.contact = contact;
  }

  @Override public void onNext(Uri uri) {
    presenter.view.showAvatar(uri, contact);
  }

  @Override public void onCompleted() {
  }

  @Override public void onError(Throwable e) {
  }
}
