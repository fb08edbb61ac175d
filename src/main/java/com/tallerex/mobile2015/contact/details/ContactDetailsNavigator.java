/*
 * Turns a contact action into navigation. On each handleAction, the launcher created with this
 * navigator opens the details screen for the contact's internal id in the given mode. It also
 * passes an intent that SwyxActivity builds for the contacts tab.
 */
package com.tallerex.mobile2015.contact.details;

import android.app.Activity;

import com.tallerex.mobile2015.activities.ContactDetailsActivity.ContactDetailsLauncher;
import com.tallerex.mobile2015.activities.SwyxActivity;
import com.tallerex.mobile2015.model2.MainTab;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.model.ContactDetailsMode;
import com.tallerex.mobile2015.contacts.details.ContactActionListener;

public class ContactDetailsNavigator implements ContactActionListener {

    private final Activity activity;
    ContactDetailsLauncher detailsLauncher;

    public ContactDetailsNavigator(Activity activity) {
        this.activity = activity;
        detailsLauncher = new ContactDetailsLauncher();
    }

    @Override
    public void handleAction(Contact contact, ContactDetailsMode mode) {
        // The contact must be non-null, and only its internal id reaches the launcher, not the
        // contact object.
        detailsLauncher.launch(activity,
                contact.getInternalContactId(),
                mode,
                SwyxActivity.createIntent(activity, MainTab.CONTACTS, null));
    }
}
