/*
 * Event tagged FORWARD_PREFERENCES_MODIFIED that carries a modBy string into a FwdModifiedIntent,
 * where FwdModifiedIntent.getModBy reads it back.
 */
package com.tallerex.mobile2015.data.entity.eventbus;

import android.content.Intent;

import com.tallerex.mobile2015.data.entity.intents.FwdModifiedIntent;

public class ForwardModifiedEvent extends Event {
    /**
     * Re-exported from FwdModifiedIntent so posters can pass one of these as modBy; the
     * constructor itself accepts any string, including null.
     */
    public static final String EXTRA_MODIFIED_BY_CLIENT_TO_SERVER = FwdModifiedIntent.EXTRA_MODIFIED_BY_CLIENT_TO_SERVER;
    public static final String EXTRA_MODIFIED_BY_SERVER_TO_CLIENT = FwdModifiedIntent.EXTRA_MODIFIED_BY_SERVER_TO_CLIENT;

    public final String modBy;

    public ForwardModifiedEvent(String modBy) {
        super(SwyxEvent.FORWARD_PREFERENCES_MODIFIED);

        this.modBy = modBy;
    }

    @Override
    public Intent getIntent() {
        FwdModifiedIntent intent =new FwdModifiedIntent(modBy);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

}
