/*
 * Reacts to the busy forwarding switch. It marks the busy setting as changed by the client,
 * enables or disables the busy forward-to field to match, and puts "[voicemail]" into that field
 * if it is empty when forwarding is switched on.
 */
package com.tallerex.mobile2015.fragments;

import android.preference.EditTextPreference;
import android.preference.Preference;

import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.model2.SyncState;

class BusyForwardListener implements Preference.OnPreferenceChangeListener {

    final ForwardingFragment fragment;

    BusyForwardListener(ForwardingFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * newValue must be a Boolean. The busy sync state is marked as client-set on every toggle.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean value = ((Boolean) newValue).booleanValue();
        AccountSettings accountSettings = fragment.getForwardingService();
        if (accountSettings != null) {
            accountSettings.setForwardBusySyncState(SyncState.SETBYCLIENT);
        }
        if (value) {
            // The preference with this key must exist, because findPreference's result is
            // dereferenced directly.
            fragment.findPreference("com.tallerex.mobile2015.FWD_BUSY_FORWARD_TO").setEnabled(true);
            EditTextPreference etp = (EditTextPreference) fragment
                    .findPreference("com.tallerex.mobile2015.FWD_BUSY_FORWARD_TO");
            if (accountSettings != null) {
                accountSettings.setForwardBusySyncState(SyncState.SETBYCLIENT);
            }
            if (etp != null) {
                // A null or empty target is replaced with "[voicemail]"; any existing number is
                // left unchanged.
                if (etp.getText() == null || "".equals(etp.getText())) {
                    etp.setText("[voicemail]");
                }
            }
        } else {
            // Turning the switch off only disables the target field and keeps its text, so turning
            // it back on restores the previous destination.
            fragment.findPreference("com.tallerex.mobile2015.FWD_BUSY_FORWARD_TO").setEnabled(false);
        }
        // Returning true lets the preference store the new Boolean.
        return true;
    }
}
