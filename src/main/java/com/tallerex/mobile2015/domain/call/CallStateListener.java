package com.tallerex.mobile2015.domain.call;

/**
 * Informs a listener about changes of a call state.
 */
public interface CallStateListener {

	/**
	 * Inform the listener about a call state change.
	 */
	void onStateChanged();
}
