/*
 * Builds per-activity objects around one held Activity. Each create method returns a new instance
 * wrapping it, and the bind method exposes a handler under its listener type.
 */
package com.tallerex.mobile2015.di.factory2;

import android.app.Activity;

import com.tallerex.mobile2015.presenter2.CallScreenPresenter;
import com.tallerex.mobile2015.contacts.details.ContactActionHandler;
import com.tallerex.mobile2015.contacts.details.ContactActionListener;

public class ActivityComponentModule {
    private final Activity activity;

    public ActivityComponentModule(Activity activity) {
        this.activity = activity;
    }

    public ContactActionHandler createViewController() {
        return new ContactActionHandler(activity);
    }

    public CallScreenPresenter createNavigator() {
        return new CallScreenPresenter(activity);
    }

    /**
     * No new object is made here: the given handler is returned as is, so a request for a
     * ContactActionListener gets that same ContactActionHandler.
     */
    public ContactActionListener bindViewController(ContactActionHandler presenter) {
        return presenter;
    }

}
