/*
 * Event tagged RECENTS_SYNC that holds a CallValueList of missed recent calls and passes that same
 * list into a RecentsModifiedIntent extra.
 */
package com.tallerex.mobile2015.data.entity.eventbus;

import android.content.Intent;

import com.tallerex.mobile2015.calls.CallValueList;
import com.tallerex.mobile2015.data.entity.intents.RecentsModifiedIntent;

public class RecentsModifiedEvent extends Event {

    private final CallValueList missedRecentCalls;

    public RecentsModifiedEvent(CallValueList missedRecentCalls) {
        super(SwyxEvent.RECENTS_SYNC);
        this.missedRecentCalls = missedRecentCalls;
    }


    @Override
    public Intent getIntent() {
        // RecentsModifiedIntent.getChanges later reads this list back and returns only its size.
        RecentsModifiedIntent  intent = new RecentsModifiedIntent(missedRecentCalls);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
