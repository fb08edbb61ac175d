/*
 * Receives the contact image Uri from loadContactSummary and passes it to the presenter's view,
 * together with the phone number and styled name captured at creation. Completion and errors are
 * ignored, so a failed image load shows nothing.
 */
package com.tallerex.mobile2015.dialpad;

import android.net.Uri;
import android.text.SpannableString;

import rx.Subscriber;

class UriSubscriber extends Subscriber<Uri> {
    final DialpadPresenter presenter;
    final String name;
    final SpannableString text;

    UriSubscriber(DialpadPresenter presenter, String name, SpannableString text) {
        this.presenter = presenter;
        this.name = name;
        this.text = text;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(Uri uri) {
        // Reads presenter.view when the Uri is delivered, so it targets whichever view is attached
        // at that moment.
        presenter.view.showLink(uri, name, text);
    }
}
