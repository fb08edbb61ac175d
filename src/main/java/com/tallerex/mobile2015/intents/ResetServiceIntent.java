package com.tallerex.mobile2015.intents;

import android.content.Intent;

/**
 * Intent to broadcast to reset the service state
 */
public class ResetServiceIntent extends Intent {

	/**
	 * The action is private, so receivers must register this same literal string.
	 */
	private static final String ACTION = "com.tallerex.mobile2015.ACTION_RESET_SERVICE_STATE";

	public ResetServiceIntent(){
		super(ResetServiceIntent.ACTION);
	}
}
