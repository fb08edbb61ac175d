package com.tallerex.mobile2015.model2;

/**
 * Maps textual state keys to internal call states. toString gives the label, not the constant
 * name.
 */
public enum CallState {

	/**
	 * The undefined status of the call.
	 */
	UNDEFINED(0, "Undefined", "---"),

	/**
	 * The outgoing call is in ringing state.
	 */
	CALLING(1, "Calling", "CALLING"),

	/**
	 * The incoming call is in ringing state.
	 */
	INCOMINGCALL(2, "IncomingCall", "INCOMING"),

	/**
	 * The call is established.
	 */
	CONFIRMED(3, "Confirmed", "CONFIRMED"),

	/**
	 * The call is disconnected.
	 */
	DISCONNECTED(4, "Disconnected", "DISCONNCTD"),

	/**
	 * The call is in early ringing state.
	 */
	EARLY(5, "Early", "EARLY"),

	/**
	 * The call is in connecting state.
	 */
	CONNECTING(6, "Connecting", "CONNECTING"),

	/**
	 * The call is in holding state.
	 */
	HOLDINGCALL(7, "HoldingCall", "HOLD"),

	/**
	 * The calls are quit.
	 */
	QUITCALLS(8, "QuitCalls", "---");

	/**
	 * The internally used identifier.
	 */
	private final int id;
	/**
	 * A descriptive name, to be used in log messages.
	 */
	private final String label;
	/**
	 * The textual identifier of the state.
	 */
	private final String key;

	CallState(int id, String label, String key) {
		this.id = id;
		this.label = label;
		this.key = key;
	}

	/**
	 * Provides access to the textual identifier.
	 * @return The textual identifier.
	 */
	String getKey() {
		return key;
	}

	/**
	 * Provides a human-readable name for this enum value, to be used in log messages.
	 * @return A descriptive name.
	 */
	@Override
	public String toString() {
		return label;
	}

	/**
	 * Creates a call state from its textual identifier.
	 * @param key The textual identifier.
	 * @return The mapped state. Maybe UNDEFINED.
	 */
	public static CallState fromKey(String key) {
		// Matches exactly, in declaration order. UNDEFINED and QUITCALLS share "---", so that key
		// always returns UNDEFINED and QUITCALLS is never produced here. Null or unknown keys also
		// give UNDEFINED.
		for (CallState state : values())
			if (state.getKey().equals(key))
				return state;

		return CallState.UNDEFINED;
	}
}
