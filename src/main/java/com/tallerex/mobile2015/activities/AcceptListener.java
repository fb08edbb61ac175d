package com.tallerex.mobile2015.activities;

import android.content.DialogInterface;

class AcceptListener implements DialogInterface.OnClickListener
    {

      final SwyxActivity activity;

      AcceptListener(SwyxActivity activity) {
        this.activity = activity;
      }

      @Override
      public void onClick(DialogInterface dialog, int which) {
        // firstLogin is always set. onFirstLogin runs now only if contacts are loaded and
        // the setup is incomplete.
        activity.firstLogin = true;
        // all relevant data received?
        if (activity.presenceManager.getLoggedInUser() != null && activity.settings.isSetupIncomplete()) {
          activity.onFirstLogin();
        }
      }
    }
