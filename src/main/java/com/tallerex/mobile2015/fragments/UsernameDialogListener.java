/*
 * Confirm handler for the username dialog. It stores the trimmed username in account settings and
 * shows the same value in the fragment's username field.
 */
package com.tallerex.mobile2015.fragments;

import android.content.DialogInterface;
import android.widget.EditText;

class UsernameDialogListener implements DialogInterface.OnClickListener {

    final SettingsFragment fragment;

    final EditText textField;

    UsernameDialogListener(SettingsFragment fragment, EditText textField) {
        this.fragment = fragment;
        this.textField = textField;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Unlike the server dialog, the trimmed value is used for both storage and display, so the
        // two always match.
        String username = textField.getText().toString().trim();
        fragment.accountSettings.setUserName(username);
        fragment.mAccountOptUsernameValue.setText(username);
    }
}
