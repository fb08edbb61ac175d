/*
 * Dialer used by DialpadPresenter.startCall. It closes the dial pad activity when
 * prepareSwyxConnection runs and does nothing in prepareGsmConnection.
 */
package com.tallerex.mobile2015.dialpad;

import android.content.Context;

import com.tallerex.mobile2015.dialing.AbstractDialer;
import com.tallerex.mobile2015.model2.ContactType;

class DialpadSubscriber extends AbstractDialer {
    final DialpadPresenter presenter;

    DialpadSubscriber(DialpadPresenter presenter, Context context, ContactType phoneMode, boolean isConnected) {
        // The dial mode and the connection snapshot are passed on to AbstractDialer.
        super(context, phoneMode, isConnected);
        this.presenter = presenter;
    }

    @Override
    public void prepareGsmConnection() {
    }

    @Override
    public void prepareSwyxConnection() {
        presenter.activity.finish();
    }
}
