/*
 * Builds a broadcast for a new presence configuration, keyed by the same extra string as
 * PresenceChangeIntent.
 */
package com.tallerex.mobile2015.intents;

import android.content.Intent;

import com.tallerex.mobile2015.contacts.model.PresenceState;

/**
 * Intent to broadcast a change of the presence configuration
 */
public class PresenceConfigIntent extends Intent {

	public static final String EXTRA_PRESENCE = PresenceChangeIntent.class.getName() + "EXTRA_PRESENCE";
	/**
	 * The action differs from PresenceChangeIntent's, so receivers tell the two apart by action
	 * rather than by extra key.
	 */
	private static final String ACTION = "com.tallerex.mobile2015.ACTION_CHANGE_PRESENCE_CONFIGURATION";

	public PresenceConfigIntent(final PresenceState presenceState){
		super(PresenceConfigIntent.ACTION);
		// A non-null state is stored as its integer code.
		putExtra(PresenceConfigIntent.EXTRA_PRESENCE, presenceState == null ? PresenceState.UNKNOWN : presenceState.getCode());
	}
}
