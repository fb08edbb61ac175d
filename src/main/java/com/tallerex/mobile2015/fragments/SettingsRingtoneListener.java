/*
 * Handles ringtone chooser callbacks for SettingsFragment. A selection only previews the sound
 * through settingsStore. A confirmation stores the ringtone as the global ringtone in
 * accountSettings, updates the displayed name and stops the preview player.
 */
package com.tallerex.mobile2015.fragments;

import com.tallerex.mobile2015.dialogs.ChooseRingtoneDialog.RingtoneChooserListener;

class SettingsRingtoneListener implements RingtoneChooserListener {

    final SettingsFragment fragment;

    SettingsRingtoneListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Selecting only plays the ringtone as a preview. The account ringtone is unchanged until
     * confirm.
     */
    @Override
    public void onRingtoneSelected(String ringtone) {
        fragment.logger.debug("SoundMedia selected " + ringtone);
        fragment.settingsStore.playRingtoneById(ringtone);
    }

    @Override
    public void onRingtoneConfirmed(String ringtone) {
        fragment.logger.debug("SoundMedia confirmed " + ringtone);
        fragment.accountSettings.setGlobalRingtone(ringtone);
        SettingsFragment.updateRingtoneName(fragment, ringtone);
        // Stopping after the save ends any preview that onRingtoneSelected started.
        fragment.settingsStore.stopPlayer();
    }
    
}
