package com.tallerex.mobile2015.dialogs;

import android.content.DialogInterface;

import com.tallerex.mobile2015.model2.TriState;
import com.tallerex.mobile2015.contactimage.XingAuthHelper;

class LoginXingAcceptListener implements DialogInterface.OnClickListener {
	final XingLoginDialog dialog;

	LoginXingAcceptListener(XingLoginDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (this.dialog.presenter != null) {
			// The Xing sync permission is stored as YES before the login starts. The login gets the
			// application context, not the fragment's.
			this.dialog.presenter.setXingSyncUserAllow(TriState.YES);
			XingAuthHelper.startLogin(this.dialog.presenter, this.dialog.getActivity().getApplicationContext());
		}
	}
}
