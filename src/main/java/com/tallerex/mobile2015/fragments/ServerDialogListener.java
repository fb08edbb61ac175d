/*
 * Confirm handler for the server dialog. It stores the edited server text in account settings and
 * shows it in the fragment's server field.
 */
package com.tallerex.mobile2015.fragments;

import android.content.DialogInterface;
import android.widget.EditText;

class ServerDialogListener implements DialogInterface.OnClickListener {

    final SettingsFragment fragment;

    final EditText textField;

    ServerDialogListener(SettingsFragment fragment, EditText textField) {
        this.fragment = fragment;
        this.textField = textField;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The stored value is trimmed, while the line below displays the raw text; for " host "
        // the display shows the spaces but the setting holds "host".
        fragment.accountSettings.setInternalMaster(textField.getText().toString().trim());
        fragment.mAccountOptServerValue.setText(textField.getText().toString());
    }
}
