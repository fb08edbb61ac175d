/*
 * Event tagged CONNECTION_MODIFIED whose getIntent builds a ConnectionModifiedIntent with no
 * extras and sets FLAG_ACTIVITY_NEW_TASK in place of any earlier flags.
 */
package com.tallerex.mobile2015.data.entity.eventbus;

import android.content.Intent;

import com.tallerex.mobile2015.data.entity.intents.ConnectionModifiedIntent;

public class ConnectionModifiedEvent extends Event {

    public ConnectionModifiedEvent() {
        super(SwyxEvent.CONNECTION_MODIFIED);
    }


    @Override
    public Intent getIntent() {
        ConnectionModifiedIntent intent = new ConnectionModifiedIntent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
