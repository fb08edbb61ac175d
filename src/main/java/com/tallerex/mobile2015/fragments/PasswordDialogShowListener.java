/*
 * Sets up the password dialog's buttons once it is shown. It enables the neutral (forgot-password)
 * button only if the fragment's presenter is ready, and replaces the positive button's click
 * handling with PasswordSaveListener, which reads this listener's fields.
 */
package com.tallerex.mobile2015.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;

class PasswordDialogShowListener implements DialogInterface.OnShowListener {

    final SettingsFragment fragment;

    final EditText textField;

    final AlertDialog dialog;

    PasswordDialogShowListener(SettingsFragment fragment, AlertDialog dialog, EditText textField) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.textField = textField;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // AlertDialog buttons can be looked up only after the dialog is shown, which is why this
        // runs in onShow.
        Button okButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button forgotPasswordButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        // The neutral button may be absent from the dialog; when it is present, its enabled state
        // reflects the presenter's readiness at the moment the dialog appears.
        if (forgotPasswordButton != null) {
            forgotPasswordButton.setEnabled(fragment.presenter.isReady());
        }
        // A listener set directly on the button replaces the dialog's default behaviour of closing
        // itself, so PasswordSaveListener must dismiss the dialog on its own.
        okButton.setOnClickListener(new PasswordSaveListener(this));
    }
}
