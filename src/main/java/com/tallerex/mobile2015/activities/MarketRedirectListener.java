/*
 * Dialog listener that sends the user to the app store. It opens a store details page with
 * ACTION_VIEW and dismisses the dialog. It then broadcasts a login-state change with CLEAR_ACCOUNT
 * for the SWYX provider.
 */
package com.tallerex.mobile2015.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.tallerex.mobile2015.data.entity.intents.LoginStateChangedIntent;
import com.tallerex.mobile2015.model2.ProviderType;
import com.tallerex.mobile2015.model2.RegistrationStatus;

class MarketRedirectListener implements DialogInterface.OnClickListener {

      final SwyxActivity activity;

      MarketRedirectListener(SwyxActivity activity) {
        this.activity = activity;
      }

      @Override
      public void onClick(DialogInterface dialog, int which) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=com.example.app"));
        activity.startActivity(intent);
        dialog.dismiss();

        // The account-clearing broadcast goes out after the store page is started and the dialog
        // dismissed.
        Intent clearAccountInfo = new LoginStateChangedIntent(ProviderType.SWYX, RegistrationStatus.CLEAR_ACCOUNT);
        clearAccountInfo.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.sendBroadcast(clearAccountInfo);
      }
    }
