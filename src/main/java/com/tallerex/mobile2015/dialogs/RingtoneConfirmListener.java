/*
 * Done-button handler of the ringtone picker. It dismisses the dialog, then reports the adapter's
 * currently selected id as confirmed; the adapter still holds the selection after the dismissal.
 */
package com.tallerex.mobile2015.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class RingtoneConfirmListener implements DialogInterface.OnClickListener {
	final ChooseRingtoneDialog.RingtoneAdapter adapter;
	final ChooseRingtoneDialog.RingtoneChooserListener listener;

	RingtoneConfirmListener(ChooseRingtoneDialog.RingtoneAdapter adapter, ChooseRingtoneDialog.RingtoneChooserListener listener) {
		this.adapter = adapter;
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		((AlertDialog) dialog).dismiss();
		String ringtoneId = adapter.getSelectedId();
		listener.onRingtoneConfirmed(ringtoneId);
	}
}
