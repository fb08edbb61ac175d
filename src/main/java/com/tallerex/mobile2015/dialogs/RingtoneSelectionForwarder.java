/*
 * The adapter click listener used by ChooseRingtoneDialog. It first stores the clicked id in the
 * adapter, which redraws the rows with only that one checked, and then tells the caller's
 * listener.
 */
package com.tallerex.mobile2015.dialogs;

final class RingtoneSelectionForwarder implements ChooseRingtoneDialog.RingtoneAdapter.RingtoneClickListener {
	final ChooseRingtoneDialog.RingtoneAdapter adapter;
	final ChooseRingtoneDialog.RingtoneChooserListener listener;

	RingtoneSelectionForwarder(ChooseRingtoneDialog.RingtoneAdapter adapter, ChooseRingtoneDialog.RingtoneChooserListener listener) {
		this.adapter = adapter;
		this.listener = listener;
	}

	@Override
	public void onRingtoneClicked(String ringtoneId) {
		adapter.setSelectedId(ringtoneId);
		listener.onRingtoneSelected(ringtoneId);
	}
}
