/*
 * No-button handler of the local-contacts dialog. It records the refusal through AccountSettings
 * and, unlike the confirm path, sends no sync broadcast.
 */
package com.tallerex.mobile2015.dialogs;

import android.content.DialogInterface;

import com.tallerex.mobile2015.helper.AccountSettings;

final class LocalContactsDeclineListener implements DialogInterface.OnClickListener {
    final AccountSettings presenter;

    LocalContactsDeclineListener(AccountSettings presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        presenter.setLocalContactsEnabled(false);
    }
}
