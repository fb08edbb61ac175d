/*
 * Reacts to the all-calls forwarding switch. It marks the all-calls setting as changed by the
 * client, enables or disables the forward-to field to match the switch, and fills an empty target
 * with "[voicemail]" when forwarding is turned on.
 */
package com.tallerex.mobile2015.fragments;

import android.preference.EditTextPreference;
import android.preference.Preference;

import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.model2.SyncState;

class AllCallsForwardListener implements Preference.OnPreferenceChangeListener {

    final ForwardingFragment fragment;

    AllCallsForwardListener(ForwardingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // newValue must be a non-null Boolean, or the cast and unboxing throw before any setting
        // changes.
        boolean value = ((Boolean) newValue).booleanValue();
        AccountSettings accountSettings = fragment.getForwardingService();
        if (accountSettings != null) {
            // The all-calls sync state is marked as client-set on every toggle, in both directions.
            accountSettings.setForwardAllCallsSyncState(SyncState.SETBYCLIENT);
        }
        if (value) {
            // The result of findPreference is used without a null check, so a preference with this
            // key must exist in the fragment.
            fragment.findPreference("com.tallerex.mobile2015.FWD_ALL_CALLS_FORWARD_TO").setEnabled(true);
            EditTextPreference etp = (EditTextPreference) fragment
                    .findPreference("com.tallerex.mobile2015.FWD_ALL_CALLS_FORWARD_TO");
            if (accountSettings != null) {
                accountSettings.setForwardAllCallsSyncState(SyncState.SETBYCLIENT);
            }
            if (etp != null) {
                // A null or empty target becomes "[voicemail]", so a switch that has just been
                // enabled never shows a blank destination.
                if (etp.getText() == null || "".equals(etp.getText())) {
                    etp.setText("[voicemail]");
                }
            }
        } else {
            fragment.findPreference("com.tallerex.mobile2015.FWD_ALL_CALLS_FORWARD_TO").setEnabled(false);
        }
        // Returning true accepts the change, so the switch keeps the new value.
        return true;
    }
}
