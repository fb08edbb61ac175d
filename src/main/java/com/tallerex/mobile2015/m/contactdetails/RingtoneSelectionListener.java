package com.tallerex.mobile2015.m.contactdetails;

import com.tallerex.mobile2015.dialogs.ChooseRingtoneDialog;

/**
 * Listener for ringtone selection changes. This Object is passed to {@link
 * com.tallerex.mobile2015.dialogs.ChooseRingtoneDialog}.
 */
class RingtoneSelectionListener implements ChooseRingtoneDialog.RingtoneChooserListener {

    /**
     * Gives access to the presenter's package-private ringtone player, model and changeRingtone.
     */
    final ContactDetailsPresenter presenter;

    /**
     * Creates a {@link RingtoneSelectionListener} instance
     *
     * @param contactDetailsPresenter - instance of the {@link ContactDetailsPresenter}
     */
    RingtoneSelectionListener(ContactDetailsPresenter contactDetailsPresenter) {
        presenter = contactDetailsPresenter;
    }

    /**
     * Called when the user selects a ringtone
     *
     * @param id - ringtone id
     */
    @Override
    public void onRingtoneSelected(String id) {
        ContactDetailsPresenter.LOG.debug("SoundMedia selected " + id);
        // Selecting only previews the tone; nothing is saved until the user confirms.
        presenter.ringtoneSelector.playRingtoneById(id);
    }

    /**
     * Called when the user confirms a ringtone
     *
     * @param id - ringtone id
     */
    @Override
    public void onRingtoneConfirmed(String id) {
        ContactDetailsPresenter.LOG.debug("SoundMedia confirmed " + id);
        // The save is requested before the player stops. If the id equals the contact's current
        // ringtone, changeRingtone returns without saving.
        presenter.changeRingtone(presenter.model.contact.get(), id);
        // stop the player
        presenter.ringtoneSelector.stopPlayer();
    }
}
