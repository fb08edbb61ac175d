/*
 * Asks the user a yes/no question about the server in a dialog that cannot be cancelled, and
 * reports the answer to the host activity. onAttach stores the activity as the listener only if it
 * implements BadServerDialogListener, and onDetach clears it. Both button listeners check for null
 * before forwarding, so a host without the interface gets a dialog that just closes.
 */
package com.tallerex.mobile2015.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.tallerex.mobile2015.R;

public class BadServerDialog extends DialogFragment {

	public interface BadServerDialogListener {
		void onDeclined(BadServerDialog dialog);

		void onAccepted(BadServerDialog dialog);
	}

	BadServerDialogListener listener;

	@Override
	public void onDetach() {
		listener = null;
		super.onDetach();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The back key and touching outside cannot close the dialog, so it closes only through one
		// of its two buttons.
		setCancelable(false);
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.dialog_badserver_title);
		builder.setMessage(R.string.dialog_badserver_descr);
		builder.setPositiveButton(R.string.confirm_yes, new BadServerPositiveListener(this));
		builder.setNegativeButton(R.string.confirm_no, new BadServerNegativeListener(this));
		return builder.create();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// only use the host activity as listener if it implements the callback interface
		if (activity instanceof BadServerDialogListener) {
			this.listener = (BadServerDialogListener) activity;
		}
	}
}
