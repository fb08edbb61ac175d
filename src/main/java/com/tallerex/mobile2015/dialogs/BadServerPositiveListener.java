/*
 * Forwards a click on the Yes button to the fragment's current listener as onAccepted. With no
 * listener attached, the click only closes the dialog.
 */
package com.tallerex.mobile2015.dialogs;

import android.content.DialogInterface;

class BadServerPositiveListener implements DialogInterface.OnClickListener {
	final BadServerDialog dialog;

	BadServerPositiveListener(BadServerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (this.dialog.listener != null) {
			this.dialog.listener.onAccepted(this.dialog);
		}
	}
}
