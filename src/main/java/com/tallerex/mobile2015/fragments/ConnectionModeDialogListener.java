/*
 * Handles a click in the connection-mode list dialog of a SettingsFragment. The chosen position is
 * mapped to a ServerType, written to the fragment's accountSettings, and the matching label is
 * shown in the fragment's connection-mode text view.
 */
package com.tallerex.mobile2015.fragments;

import android.content.DialogInterface;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.model2.ServerType;

class ConnectionModeDialogListener implements DialogInterface.OnClickListener {

    /**
     * The fragment's accountSettings and mAccountOptConnectionModeValue fields are read directly
     * on each click, so both must be set before the dialog is shown.
     */
    final SettingsFragment fragment;

    ConnectionModeDialogListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The value of which is the list position. Cases 0 to 2 must match the order of items in the
     * dialog. Any other value changes nothing.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                fragment.accountSettings.setConnectionMode(ServerType.STANDARD);
                fragment.mAccountOptConnectionModeValue.setText(R.string.standard);
                break;
            case 1:
                fragment.accountSettings.setConnectionMode(ServerType.AUTOMATICALLY);
                fragment.mAccountOptConnectionModeValue.setText(R.string.automatically);
                break;
            case 2:
                fragment.accountSettings.setConnectionMode(ServerType.SWYXWARE100);
                fragment.mAccountOptConnectionModeValue.setText(R.string.swyxconnector_100);
                break;
            default:
                break;
        }
    }
}
