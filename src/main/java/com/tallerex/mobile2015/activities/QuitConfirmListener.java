/*
 * Dialog button listener for confirming a quit. It broadcasts a DOQUIT status action, then stamps
 * lastQuitDialogTime and clears quitDialogShown, just as a cancel does.
 */
package com.tallerex.mobile2015.activities;

import android.content.DialogInterface;
import android.content.Intent;

import com.tallerex.mobile2015.intents.StatusActionIntent;
import com.tallerex.mobile2015.model.QuitAction;

class QuitConfirmListener implements DialogInterface.OnClickListener {

      final SwyxActivity activity;

      QuitConfirmListener(SwyxActivity activity) {
        this.activity = activity;
      }

      @Override
      public void onClick(DialogInterface dialog, int which) {
        Intent intent = new StatusActionIntent(QuitAction.DOQUIT);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.sendBroadcast(intent);
        // extend dialogTime: no more dialogs in the next 5 minutes!
        activity.lastQuitDialogTime = System.currentTimeMillis();
        // Clearing the flag lets the quit dialog be offered again once the timestamp allows it.
        activity.quitDialogShown = false;
      }
    }
