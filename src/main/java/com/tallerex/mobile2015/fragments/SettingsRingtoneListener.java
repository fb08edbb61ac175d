package com.tallerex.mobile2015.fragments;

import com.tallerex.mobile2015.dialogs.ChooseRingtoneDialog.RingtoneChooserListener;

class SettingsRingtoneListener implements RingtoneChooserListener {

    final SettingsFragment fragment;

    SettingsRingtoneListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Selecting only records the choice in the store. The account ringtone is unchanged until
     * confirm.
     */
    @Override
    public void onRingtoneSelected(String ringtone) {
        fragment.logger.log("SoundMedia selected " + ringtone);
        fragment.settingsStore.selectRingtone(ringtone);
    }

    @Override
    public void onRingtoneConfirmed(String ringtone) {
        fragment.logger.log("SoundMedia confirmed " + ringtone);
        fragment.accountSettings.setRingtone(ringtone);
        fragment.showRingtoneName(ringtone);
        fragment.settingsStore.finishSelection();
    }
    
}
