/*
 * Attached to one row's radio button for the ringtone bound there. A tap passes that ringtone's id
 * to the adapter's click listener, and nothing happens if none is set.
 */
package com.tallerex.mobile2015.dialogs;

import android.view.View;

import com.tallerex.mobile2015.model.SoundMedia;

class RingtoneItemClickListener implements View.OnClickListener {
	final ChooseRingtoneDialog.RingtoneAdapter adapter;
	final SoundMedia ringtone;

	RingtoneItemClickListener(ChooseRingtoneDialog.RingtoneAdapter adapter, SoundMedia ringtone) {
		this.adapter = adapter;
		this.ringtone = ringtone;
	}

	@Override
	public void onClick(View v) {
		if (adapter.clickListener != null) {
			adapter.clickListener.onRingtoneClicked(ringtone.getRingtoneId());
		}
	}
}
