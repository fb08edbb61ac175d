/*
 * Shows a non-cancelable message about an invalid certificate with one OK button, whose click
 * reaches the host activity as onAcknowledged. The listener is taken from the activity in onAttach
 * and cleared in onDetach. The cast is unconditional, so a host that does not implement
 * InvalidCertificateDialogListener fails with ClassCastException when the fragment attaches.
 */
package com.tallerex.mobile2015.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.tallerex.mobile2015.R;

public class InvalidCertificateDialog extends DialogFragment {

	public interface InvalidCertificateDialogListener {
		void onAcknowledged(InvalidCertificateDialog dialog);
	}

	InvalidCertificateDialogListener listener;

	@Override
	public void onDetach() {
		listener = null;
		super.onDetach();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		setCancelable(false);
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(R.string.dialog_invalid_certificate_descr);
		builder.setPositiveButton(R.string.ok, new InvalidCertificateOkListener(this));
		return builder.create();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// the host activity must implement the callback interface
		this.listener = (InvalidCertificateDialogListener) activity;
	}
}
