/*
 * Intent carrying a phone number under a private extra key; getCallNumber reads it back after
 * checking the action, and returns null if the extra is absent.
 */
package com.tallerex.mobile2015.intents;

import android.content.Intent;

public class CallNumberIntent extends Intent {
	/**
	 * Each key is the class name with its suffix appended directly, with no separator between
	 * them.
	 */
	public static final String ACTION = CallNumberIntent.class.getName() + "ACTION";
	private static final String EXTRA_CALL_NUMBER = CallNumberIntent.class.getName() + "DATA_CALLNUMBER";
	private static final String EXTRA_CALL_ACTION = CallNumberIntent.class.getName() + "DATA_CALLACTION";


	public CallNumberIntent(String number) {
		super(ACTION);
		putExtra(EXTRA_CALL_NUMBER, number);
	}


	public static String getCallNumber(final Intent intent) {
		if (!intent.getAction().equals(ACTION)) {
			throw new IllegalArgumentException("Intent should be " + CallNumberIntent.class.getName() + " and not " + intent.getClass().getName());
		}
		return intent.getStringExtra(CallNumberIntent.EXTRA_CALL_NUMBER);
	}

}
