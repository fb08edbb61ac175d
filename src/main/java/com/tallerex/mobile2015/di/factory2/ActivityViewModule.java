/*
 * Builds ContactDetailsNavigator objects around one Activity and exposes them as
 * ContactActionListener.
 */
package com.tallerex.mobile2015.di.factory2;

import android.app.Activity;
import com.tallerex.mobile2015.contacts.details.ContactActionListener;
import com.tallerex.mobile2015.contact.details.ContactDetailsNavigator;

public class ActivityViewModule {
    /**
     * Set once by the constructor; every navigator this module makes wraps this same Activity.
     */
    private final Activity activity;

    public ActivityViewModule(Activity activity) {
        this.activity = activity;
    }

    public ContactDetailsNavigator newActivityView() {
        // A new navigator is made on every call, and nothing here caches it.
        return new ContactDetailsNavigator(activity);
    }

    /**
     * Returns its argument unchanged; it only exposes the navigator as a ContactActionListener.
     */
    public ContactActionListener bindActivityView(ContactDetailsNavigator contactDetailsNavigator) {
        return contactDetailsNavigator;
    }
}
