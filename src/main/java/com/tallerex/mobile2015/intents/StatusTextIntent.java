/*
 * Static readers for the status text and contact key of an intent whose action matches this
 * class's ACTION; each throws IllegalArgumentException on any other action.
 */
package com.tallerex.mobile2015.intents;

import android.content.Intent;

public class StatusTextIntent extends Intent {
	public static final String ACTION = StatusTextIntent.class.getName() + "ACTION";
	private static final String EXTRA_CONTACT_KEY = StatusTextIntent.class.getName() + "EXTRA_CONTACT_KEY";
	private static final String DATA_STATUSTEXT = StatusTextIntent.class.getName() + "DATA_STATUSTEXT";

	public static String getStatusText(final Intent intent) {
		// On an intent with no action, getAction() returns null, so this line throws a
		// NullPointerException rather than the IllegalArgumentException.
		if (!intent.getAction().equals(ACTION)) {
			throw new IllegalArgumentException("Intent should be " + StatusTextIntent.class.getName() + " and not " + intent.getClass().getName());
		}
		// Both readers return null when their extra is absent, as getStringExtra does.
		return intent.getStringExtra(DATA_STATUSTEXT);
	}

	public static String getContactKey(final Intent intent) {
		if (!intent.getAction().equals(ACTION)) {
			throw new IllegalArgumentException("Intent should be " + StatusTextIntent.class.getName() + " and not " + intent.getClass().getName());
		}
		return intent.getStringExtra(EXTRA_CONTACT_KEY);
	}
}
