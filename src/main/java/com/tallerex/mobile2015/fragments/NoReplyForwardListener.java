/*
 * Reacts to the no-reply forwarding switch. It marks the no-reply setting as changed by the
 * client, enables or disables both the forward-to field and the delay-in-seconds field together,
 * and fills an empty target with "[voicemail]" when forwarding is turned on.
 */
package com.tallerex.mobile2015.fragments;

import android.preference.EditTextPreference;
import android.preference.Preference;

import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.model2.SyncState;

class NoReplyForwardListener implements Preference.OnPreferenceChangeListener {

    final ForwardingFragment fragment;

    NoReplyForwardListener(ForwardingFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * newValue must be a Boolean. The no-reply sync state is marked as client-set on every toggle.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean value = ((Boolean) newValue).booleanValue();
        AccountSettings accountSettings = fragment.getForwardingService();
        if (accountSettings != null) {
            accountSettings.setForwardNoReplySyncState(SyncState.SETBYCLIENT);
        }
        if (value) {
            // Both keyed preferences must exist in the fragment, since their lookups are not
            // null-checked.
            fragment.findPreference("com.tallerex.mobile2015.FWD_NO_REPLY_FORWARD_TO").setEnabled(true);
            // The delay field is tied to the switch as well, because a no-reply forward has both a
            // target and a wait time.
            fragment.findPreference("com.tallerex.mobile2015.FWD_NO_REPLY_AFTER_SECONDS").setEnabled(true);
            if (accountSettings != null) {
                accountSettings.setForwardNoReplySyncState(SyncState.SETBYCLIENT);
            }
            EditTextPreference etp = (EditTextPreference) fragment
                    .findPreference("com.tallerex.mobile2015.FWD_NO_REPLY_FORWARD_TO");
            if (etp != null) {
                // Only a null or empty target is replaced; a number that is already there is kept.
                if (etp.getText() == null || "".equals(etp.getText())) {
                    etp.setText("[voicemail]");
                }
            }
        } else {
            // Both fields are disabled when the switch is off, but their values are kept for when
            // it is turned on again.
            fragment.findPreference("com.tallerex.mobile2015.FWD_NO_REPLY_FORWARD_TO").setEnabled(false);
            fragment.findPreference("com.tallerex.mobile2015.FWD_NO_REPLY_AFTER_SECONDS").setEnabled(false);
        }
        // Returning true accepts the new value.
        return true;
    }
}
