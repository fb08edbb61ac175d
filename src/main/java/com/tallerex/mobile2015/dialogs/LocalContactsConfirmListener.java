/*
 * Yes-button handler of the local-contacts dialog shown below Android M. It records the user's
 * consent through AccountSettings, then broadcasts a SyncContactsIntent to start a contacts
 * refresh.
 */
package com.tallerex.mobile2015.dialogs;

import android.app.Activity;
import android.content.DialogInterface;

import com.tallerex.mobile2015.data.entity.intents.SyncContactsIntent;
import com.tallerex.mobile2015.helper.AccountSettings;

final class LocalContactsConfirmListener implements DialogInterface.OnClickListener {
    final AccountSettings presenter;
    final Activity activity;

    LocalContactsConfirmListener(AccountSettings presenter, Activity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        presenter.setLocalContactsEnabled(true);
        // refresh
        activity.sendBroadcast(new SyncContactsIntent());
    }
}
