/*
 * Reads the presence state and contact key from an intent with the ACTION_CHANGE_PRESENCE action;
 * no constructor is defined, so the sender sets the two public extra keys itself.
 */
package com.tallerex.mobile2015.intents;

import android.content.Intent;

import com.tallerex.mobile2015.contacts.model.PresenceState;
import com.tallerex.mobile2015.data.entity.intents.UserModifiedIntent;

public class PresenceChangeIntent extends Intent {
	private static final String ACTION = "com.tallerex.mobile2015.ACTION_CHANGE_PRESENCE";
	public static final String EXTRA_PRESENCE = PresenceChangeIntent.class.getName() + "EXTRA_PRESENCE";
	public static final String EXTRA_CONTACT_KEY = UserModifiedIntent.class.getName() + "EXTRA_CONTACT_KEY";


	public static PresenceState getPresence(final Intent intent) {
		if (!intent.getAction().equals(ACTION)) {
			throw new IllegalArgumentException("Intent should be " + PresenceChangeIntent.class.getName() + " and not " + intent.getClass().getName());
		}
		// A missing presence extra falls back to UNKNOWN's code, so fromCode receives that code.
		return PresenceState.fromCode(intent.getIntExtra(EXTRA_PRESENCE, PresenceState.UNKNOWN.getCode()));
	}

	public static String getContactKey(final Intent intent) {
		if (!intent.getAction().equals(ACTION)) {
			throw new IllegalArgumentException("Intent should be " + PresenceChangeIntent.class.getName() + " and not " + intent.getClass().getName());
		}
		// Returns null when the contact key extra is absent.
		return intent.getStringExtra(EXTRA_CONTACT_KEY);
	}
}
