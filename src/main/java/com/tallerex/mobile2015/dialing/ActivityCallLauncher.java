/*
 * Ties an AbstractDialer to the activity that started the call. CallStarter builds one per call
 * and passes itself as owner. When the dialer asks to prepare a GSM connection, the activity is
 * finished; the other prepare hook leaves the activity as it is.
 */
package com.tallerex.mobile2015.dialing;

import android.app.Activity;
import android.content.Context;

import com.tallerex.mobile2015.model2.ContactType;

/**
 * A dialer bound to an activity: prepareGsmConnection closes that activity, and prepareSwyxConnection does
 * nothing.
 */
class ActivityCallLauncher extends AbstractDialer {
    final CallStarter owner;
    final Activity activity;

    ActivityCallLauncher(CallStarter owner, Context context, ContactType contactType, boolean sipHasLine, Activity activity) {
        super(context, contactType, sipHasLine);
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void prepareGsmConnection() {
        activity.finish();
    }

    @Override
    public void prepareSwyxConnection() {
    }

}
