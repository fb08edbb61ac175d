/*
 * Handles the OK button of the terms load-failure dialog. It broadcasts a quit status action and
 * then finishes the SwyxActivity held by the owning TermsDialogController.
 */
package com.tallerex.mobile2015.activities;

import android.content.DialogInterface;
import android.content.Intent;

import com.tallerex.mobile2015.intents.StatusActionIntent;
import com.tallerex.mobile2015.model.QuitAction;

class FailedDialogQuitListener implements DialogInterface.OnClickListener {

    final TermsDialogController owner;

    FailedDialogQuitListener(TermsDialogController termsController) {
      this.owner = termsController;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
      // The quit broadcast is sent before the activity finishes, while owner.activity can still be
      // used as the sending context.
      Intent intent = new StatusActionIntent(QuitAction.DOQUIT);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      owner.activity.sendBroadcast(intent);
      owner.activity.finish();
    }
  }
