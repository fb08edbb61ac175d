/*
 * Asks in a dialog that can't be cancelled whether to retry a connection. Yes goes through
 * ConfirmYesListener to the host activity's onConfirm, and No goes through ConfirmNoListener to
 * onCancel. The host is stored in onAttach only if it implements RetryConnectionListener, and it
 * is released in onDetach.
 */
package com.tallerex.mobile2015.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.tallerex.mobile2015.R;

public class RetryConnectionDialog extends android.support.v4.app.DialogFragment
{
	RetryConnectionListener listener;

    @Override
    public void onDetach() {
        // After this, a click that still reaches ConfirmYesListener or ConfirmNoListener finds a
        // null listener and does nothing.
        listener = null;
        super.onDetach();
    }

    @Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
        // Set on the fragment before the dialog is built, so the back key does not dismiss it and
        // the user has to pick Yes or No.
        setCancelable(false);

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_retryconnection, null);

        // Build dialog
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        builder.setView(dialogView);
        // Each button listener keeps this fragment and reads its listener field only when clicked.
        builder.setPositiveButton(R.string.confirm_yes, new ConfirmYesListener(this));
        builder.setNegativeButton(R.string.confirm_no, new ConfirmNoListener(this));

        return builder.create();
    }

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		if (activity instanceof RetryConnectionListener) {
			listener = (RetryConnectionListener) activity;
		}
	}

	public interface RetryConnectionListener
	{
		void onConfirm(RetryConnectionDialog dialog);

        void onCancel(RetryConnectionDialog dialog);
    }
}
