/*
 * No-button handler of XingLoginDialog. It stores NO as the user's Xing sync permission; after
 * onDetach the presenter is null and the click changes nothing.
 */
package com.tallerex.mobile2015.dialogs;

import android.content.DialogInterface;

import com.tallerex.mobile2015.model2.TriState;

class LoginXingDeclineListener implements DialogInterface.OnClickListener {
	final XingLoginDialog dialog;

	LoginXingDeclineListener(XingLoginDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (this.dialog.presenter != null) {
			this.dialog.presenter.setXingSyncUserAllow(TriState.NO);
		}
	}
}
