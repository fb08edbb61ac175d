package com.tallerex.mobile2015.model2;

/**
 * Maps PJSUA media state names to internal values. toString gives the label, not the constant
 * name.
 */
public enum CallMediaState {

	/**
	 * Undefined media state.
	 */
	UNDEFINED(0, "Undefined", "---"),

	/**
	 * The call currently has no media.
	 */
	NONE(1, "None", "PJSUA_CALL_MEDIA_NONE"),

	/**
	 * The media is active.
	 */
	ACTIVE(2, "Active", "PJSUA_CALL_MEDIA_ACTIVE"),

	/**
	 * The media is currently put on hold by local endpoint.
	 */
	LOCALHOLD(3, "LocalHold", "PJSUA_CALL_MEDIA_LOCAL_HOLD"),

	/**
	 * The media is currently put on hold by remote endpoint.
	 */
	REMOTEHOLD(4, "RemoteHold", "PJSUA_CALL_MEDIA_REMOTE_HOLD"),

	/**
	 * The media has reported an error.
	 */
	ERROR(5, "Error", "PJSUA_CALL_MEDIA_ERROR");

	/**
	 * The internally used identifier.
	 */
	private final int id;
	/**
	 * A descriptive name, to be used in log messages.
	 */
	private final String label;
	/**
	 * The textual identifier as provided by PJSUA.
	 */
	private final String pjsuaName;

	CallMediaState(int id, String label, String pjsuaName) {
		this.id = id;
		this.label = label;
		this.pjsuaName = pjsuaName;
	}

	/**
	 * Provides access to the textual identifier as given by PJSUA.
	 * @return The textual identifier.
	 */
	String getPjsuaName() {
		return pjsuaName;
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
	 * Creates a call media state from the status id used in PJSUA.
	 * @param pjsuaName The textual identifier as provided by PJSUA.
	 * @return The mapped state. Maybe UNDEFINED.
	 */
	public static CallMediaState fromPjsuaName(String pjsuaName) {
		// Names are compared exactly, in declaration order. Unknown or null input yields
		// UNDEFINED, and so does UNDEFINED's own "---" marker because it is declared first.
		for (CallMediaState value : values())
			if (value.getPjsuaName().equals(pjsuaName))
				return value;

		return CallMediaState.UNDEFINED;
	}
}
