package com.tallerex.mobile2015.model2;

/**
 * Combines a {@link PresenceConfiguration} with the flags telling whether the presence is manually set offline and
 * whether the configuration is saved on server.
 */
public class SynchronizePresenceConfiguration {
	/**
	 * Public mutable fields with no defaults. An unset configuration is null, and toString then
	 * prints "null" for it.
	 */
	public PresenceConfiguration presenceConfiguration;
	public boolean savedOnServer;
	public boolean presenceManualOffline;

	@Override
	public String toString() {
		return "SynchronizePresenceConfiguration{" +
				"isPresenceManualOffline=" + presenceManualOffline +
				", presenceConfiguration=" + presenceConfiguration +
				", isSavedOnServer=" + savedOnServer +
				'}';
	}
}
