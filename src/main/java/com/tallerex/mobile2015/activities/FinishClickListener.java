/*
 * Dialog button listener that finishes the given SwyxActivity, whatever button was pressed.
 */
package com.tallerex.mobile2015.activities;

import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {

      final SwyxActivity activity;

      FinishClickListener(SwyxActivity activity) {
        this.activity = activity;
      }

      @Override
      public void onClick(DialogInterface dialog, int which) {
        activity.finish();
      }
    }
