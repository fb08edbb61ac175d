/*
 * Opens contact details for a chosen contact and then closes the current activity. When the
 * activity is an IntentHolder, its stored follow-up intent is consumed and passed along; in
 * SELECTFAVORITE mode the activity's own intent is passed instead. Otherwise only CALL mode
 * launches details, with an intent that returns to the contacts tab.
 */
package com.tallerex.mobile2015.contacts.details;

import android.app.Activity;
import android.content.Intent;

import com.tallerex.mobile2015.activities.ContactDetailsActivity;
import com.tallerex.mobile2015.activities.IntentHolder;
import com.tallerex.mobile2015.activities.SwyxActivity;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.model.ContactDetailsMode;
import com.tallerex.mobile2015.model2.MainTab;

public class ContactActionHandler implements ContactActionListener {
    private final Activity activity;

    ContactDetailsActivity.ContactDetailsLauncher launcher;

    public ContactActionHandler(Activity activity) {
        this.activity = activity;
        this.launcher = new ContactDetailsActivity.ContactDetailsLauncher();
    }

    @Override
    public void handleAction(Contact contact, ContactDetailsMode mode) {
        if (IntentHolder.class.isInstance(activity)) {
            IntentHolder holder = (IntentHolder) activity;
            Intent intent2 = holder.getIntent2();
            // Clearing the stored intent means it is handed on only once; a later action in the
            // same activity gets null.
            holder.setIntent2(null);

            launcher.launch(activity, contact.getInternalContactId(), mode, mode == ContactDetailsMode.SELECTFAVORITE ? activity.getIntent() : intent2);
        } else if (ContactDetailsMode.CALL == mode) {
            launcher.launch(activity, contact.getInternalContactId(), mode, SwyxActivity.createIntent(activity, MainTab.CONTACTS, null));
        }

        // The activity finishes in every branch, including a non-IntentHolder activity in a mode
        // other than CALL, where nothing was launched.
        activity.finish();
    }
}
