/*
 * Wraps a QuitAction as its integer code in an intent; getAction checks the action, then turns
 * that code back into a QuitAction.
 */
package com.tallerex.mobile2015.intents;

import android.content.Intent;

import com.tallerex.mobile2015.model.QuitAction;

public class StatusActionIntent extends Intent {

	public static final String ACTION = StatusActionIntent.class.getName() + "ACTION";
	private static final String EXTRA_ACTION = StatusActionIntent.class.getName() + "DATA_ACTION";

	public StatusActionIntent(QuitAction quitAction) {
		super(ACTION);
		// A null argument is sent as UNKNOWN's code, which is also the default getAction uses when
		// the extra is absent.
		putExtra(EXTRA_ACTION, (quitAction == null ? QuitAction.UNKNOWN : quitAction).getCode());
	}

	public static QuitAction getAction(final Intent intent) {
		if (!intent.getAction().equals(ACTION)) {
			throw new IllegalArgumentException("Intent should be " + StatusActionIntent.class.getName() + " and not " + intent.getClass().getName());
		}
		return QuitAction.fromCode(intent.getIntExtra(StatusActionIntent.EXTRA_ACTION, QuitAction.UNKNOWN.getCode()));
	}
}
