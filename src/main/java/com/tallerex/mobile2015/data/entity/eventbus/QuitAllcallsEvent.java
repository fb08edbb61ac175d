/*
 * Event tagged QUIT_ALL_CALLS that yields a QuitAllCallsIntent with no extras.
 */
package com.tallerex.mobile2015.data.entity.eventbus;

import android.content.Intent;

import com.tallerex.mobile2015.data.entity.intents.QuitAllCallsIntent;

public class QuitAllcallsEvent extends Event {

    public QuitAllcallsEvent() {
        super(SwyxEvent.QUIT_ALL_CALLS);
    }


    @Override
    public Intent getIntent() {
        QuitAllCallsIntent intent = new QuitAllCallsIntent();
        // addFlags ORs into the existing flags; a fresh intent has none, so the result matches
        // setFlags.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return intent;
    }
}
