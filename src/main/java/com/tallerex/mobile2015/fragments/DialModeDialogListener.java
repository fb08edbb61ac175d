/*
 * Maps a click in the dial-mode list dialog to a ContactType. Position 0, 1 or 2 sets business,
 * private or request mode in the fragment's accountSettings and shows the matching label in
 * mDialmodeValue.
 */
package com.tallerex.mobile2015.fragments;

import android.content.DialogInterface;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.model2.ContactType;

class DialModeDialogListener implements DialogInterface.OnClickListener {

    final SettingsFragment fragment;

    DialModeDialogListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any position other than 0 to 2 falls to default and changes neither the setting nor the
        // label. The case order must match the dialog's item order.
        switch (which) {
            case 0:
                fragment.accountSettings.setDialMode(ContactType.BUSINESS);
                fragment.mDialmodeValue.setText(R.string.mode_business);
                break;
            case 1:
                fragment.accountSettings.setDialMode(ContactType.PRIVATE);
                fragment.mDialmodeValue.setText(R.string.mode_private);
                break;
            case 2:
                fragment.accountSettings.setDialMode(ContactType.REQUEST);
                fragment.mDialmodeValue.setText(R.string.mode_request);
                break;
            default:
                break;
        }
    }
}
