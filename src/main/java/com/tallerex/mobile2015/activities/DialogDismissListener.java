/*
 * Dismisses the dialog when any of its buttons is clicked; the stored activity is not used by
 * onClick.
 */
package com.tallerex.mobile2015.activities;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
final SwyxActivity activity;
	

	DialogDismissListener(SwyxActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
	  dialog.dismiss();
  }
}
