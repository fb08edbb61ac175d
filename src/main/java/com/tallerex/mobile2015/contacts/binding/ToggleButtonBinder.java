/*
 * Drives a presence toggle button from a presence state. One method sets whether it is enabled,
 * the other sets whether it is checked and clickable.
 */
package com.tallerex.mobile2015.contacts.binding;

import android.widget.ToggleButton;

import com.tallerex.mobile2015.contacts.model.PresenceState;

public class ToggleButtonBinder {
	/**
	 * For a signed-off state (null, UNKNOWN or LOGGEDOFF) the button is enabled only if either
	 * allow flag is true; every other state enables it.
	 */
	public static void setEnabledForPresence(ToggleButton presenceButton, PresenceState presence, boolean allowOnline, boolean allowOffline) {
		if (presence == null || presence == PresenceState.UNKNOWN || presence == PresenceState.LOGGEDOFF) {
			presenceButton.setEnabled(allowOnline || allowOffline);
		} else {
			presenceButton.setEnabled(true);
		}
	}

	public static void setCheckedForPresence(ToggleButton presenceButton, PresenceState presence) {
		// A null presence is handled like UNKNOWN: checked and not clickable.
		if (presence == null) {
			presenceButton.setChecked(true);
			presenceButton.setClickable(false);
		} else {
			// A state not listed in this switch leaves the checked and clickable values as they
			// were.
			switch (presence) {
				case UNKNOWN:
				case LOGGEDOFF:
				case MANUAL_OFFLINE:
					presenceButton.setChecked(true);
					presenceButton.setClickable(false);
					break;
				case AVAILABLE:
				case ACTIVE:
				case AWAY:
				case DO_NOT_DISTURB:
					presenceButton.setChecked(false);
					presenceButton.setClickable(true);
					break;
			}
		}
	}
}
