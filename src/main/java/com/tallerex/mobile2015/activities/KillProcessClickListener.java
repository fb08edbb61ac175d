/*
 * Dialog button handler that kills the app's own process, then calls finish on the activity held
 * by the RootDetectedSubscriber.
 */
package com.tallerex.mobile2015.activities;

import android.content.DialogInterface;

class KillProcessClickListener implements DialogInterface.OnClickListener
{
    final RootDetectedSubscriber subscriber;

    KillProcessClickListener(RootDetectedSubscriber subscriber) {this.subscriber = subscriber;}

    @Override
    public void onClick(final DialogInterface dialog, final int which)
    {
        android.os.Process.killProcess(android.os.Process.myPid());
        subscriber.activity.finish();
    }
}
