/*
 * Carries a redirect target as a contact key and a number; each static reader verifies the action
 * before returning its extra, and the key, stored as a string, is read back as a long.
 */
package com.tallerex.mobile2015.intents;

import android.content.Intent;

public class RedirectIntent extends Intent {

	public static final String ACTION = RedirectIntent.class.getName() + "ACTION";
	private static final String EXTRA_CONTACTKEY_REDIRECTTO = RedirectIntent.class.getName() + "CONTACTKEY_REDIRECTTO";
	private static final String EXTRA_NUMBER_REDIRECTTO = RedirectIntent.class.getName() + "NUMBER_REDIRECTTO";

	public RedirectIntent(String contactKey, String address) {
		super(ACTION);
		putExtra(EXTRA_CONTACTKEY_REDIRECTTO, contactKey);
		putExtra(EXTRA_NUMBER_REDIRECTTO, address);
	}

	public static long getRedirectContactKey(final Intent intent) {
		if (!intent.getAction().equals(ACTION)) {
			throw new IllegalArgumentException("Intent should be " + RedirectIntent.class.getName() + " and not " + intent.getClass().getName());
		}
		// Returns 0 when no numeric contact key is stored under this key.
		final String contactKey = intent.getStringExtra(EXTRA_CONTACTKEY_REDIRECTTO);
		// Example: " 42 " trims to 42, while "abc" or a missing extra both give 0, so a result of
		// 0 cannot be told apart from a stored key of 0.
		if (contactKey == null) {
			return 0;
		}
		try {
			return Long.parseLong(contactKey.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static String getRedirectNumber(final Intent intent) {
		if (!intent.getAction().equals(ACTION)) {
			throw new IllegalArgumentException("Intent should be " + RedirectIntent.class.getName() + " and not " + intent.getClass().getName());
		}
		// Returns null when no number extra is present.
		return intent.getStringExtra(EXTRA_NUMBER_REDIRECTTO);
	}
}
