/*
 * Dialog button listener for declining a quit. It stamps the current time into lastQuitDialogTime
 * and clears quitDialogShown, so the quit dialog can be shown again.
 */
package com.tallerex.mobile2015.activities;

import android.content.DialogInterface;

class QuitCancelListener implements DialogInterface.OnClickListener {

      final SwyxActivity activity;

      QuitCancelListener(SwyxActivity activity) {
        this.activity = activity;
      }

      @Override
      public void onClick(DialogInterface dialog, int which) {
        SwyxActivity.LOG6.debug("Quit cancelled, do not ask again in the next 5 minutes.");
        activity.lastQuitDialogTime = System.currentTimeMillis();
        activity.quitDialogShown = false;
      }
    }
