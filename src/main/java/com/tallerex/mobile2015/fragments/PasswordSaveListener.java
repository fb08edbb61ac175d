/*
 * Saves the password typed into the dialog: it stores the trimmed text in account settings, shows
 * it in the fragment's password field and closes the dialog.
 */
package com.tallerex.mobile2015.fragments;

import android.view.View;

class PasswordSaveListener implements View.OnClickListener {

    final PasswordDialogShowListener parent;

    PasswordSaveListener(PasswordDialogShowListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // Leading and trailing whitespace is removed before the password is stored or shown.
        String password = parent.textField.getText().toString().trim();
        parent.fragment.accountSettings.setPassword(password);
        parent.fragment.mAccountOptPasswordValue.setText(password);
        // This dismiss is needed because the default auto-close was replaced when this listener
        // was attached.
        parent.dialog.dismiss();
    }
}
