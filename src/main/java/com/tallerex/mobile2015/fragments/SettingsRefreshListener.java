/*
 * Dialog button handler that asks the settings fragment to show its re-login dialog.
 */
package com.tallerex.mobile2015.fragments;

import android.content.DialogInterface;

class SettingsRefreshListener implements DialogInterface.OnClickListener {

    final SettingsFragment fragment;

    SettingsRefreshListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button pressed is ignored; any click that reaches here opens the re-login dialog.
        fragment.showReloginDialog();
    }
}
