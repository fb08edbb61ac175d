/*
 * Event tagged CONTACTS_MODIFIED that converts to a ContactsModifiedIntent built with the
 * no-argument constructor, so getChangedUserIDs on that intent yields null.
 */
package com.tallerex.mobile2015.data.entity.eventbus;

import android.content.Intent;

import com.tallerex.mobile2015.data.entity.intents.ContactsModifiedIntent;

public class ContactsModifiedEvent extends Event {

    public ContactsModifiedEvent() {
        super(SwyxEvent.CONTACTS_MODIFIED);
    }


    @Override
    public Intent getIntent() {
        ContactsModifiedIntent intent = new ContactsModifiedIntent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
