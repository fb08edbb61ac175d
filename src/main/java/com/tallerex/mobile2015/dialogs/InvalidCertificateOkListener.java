/*
 * Forwards the OK click to the fragment's listener as onAcknowledged. The null check covers a
 * click that arrives after onDetach has cleared the listener.
 */
package com.tallerex.mobile2015.dialogs;

import android.content.DialogInterface;

class InvalidCertificateOkListener implements DialogInterface.OnClickListener {
	final InvalidCertificateDialog dialog;

	InvalidCertificateOkListener(InvalidCertificateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (this.dialog.listener != null) {
			this.dialog.listener.onAcknowledged(this.dialog);
		}
	}
}
