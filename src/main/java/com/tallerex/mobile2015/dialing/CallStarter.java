/*
 * Entry point for dialing a contact from an activity. startCall refuses while a GSM call is
 * running and tags the activity's intent with where the call was triggered from. It then hands
 * contact, number and intent to a fresh ActivityCallLauncher, built with the dial mode from
 * AccountSettings and with whether the SIP service is connected.
 */
package com.tallerex.mobile2015.dialing;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.activities.ChooserTrigger;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.PhoneNumber;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.model2.ConnectionState;
import com.tallerex.mobile2015.repository.ConnectionMonitor;
import com.tallerex.mobile2015.repository.SipService;

public class CallStarter {
    private final ConnectionMonitor gmsChecker;
    private final AccountSettings settings;
    private final SipService callState;

    public CallStarter(ConnectionMonitor gmsChecker, AccountSettings settings, SipService callState) {
        this.gmsChecker = gmsChecker;
        this.settings = settings;
        this.callState = callState;
    }


    public void startCall(Activity activity, Contact contact, PhoneNumber number, ChooserTrigger source) {
        // While a GSM call is running, the call is refused with a toast and nothing is
        // dialed.
        if (gmsChecker.isGsmCallRunning()) {
            Toast.makeText(activity, R.string.gmsactive, Toast.LENGTH_SHORT).show();
            return;
        }
        // getIntent returns the activity's own intent, so the trigger extra stays on it after this
        // call and is seen by anything that later reads that intent.
        Intent intent = activity.getIntent();
        intent.putExtra(ChooserTrigger.TRIGGER_SOURCE.toString(), source.getValue());
        // SIP counts as having a line only when the connection state is exactly CONNECTED; any
        // other state, null included, gives false.
        AbstractDialer dialer = new ActivityCallLauncher(this, activity, settings.getDialMode(), ConnectionState.CONNECTED == callState.getConnectionState(), activity);
        dialer.dialContact(contact, number, intent);
    }
}
