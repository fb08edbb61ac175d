/*
 * Single-method callback that is handed the RecentCall whose presence changed.
 */
package com.tallerex.mobile2015.callbacks;

import com.tallerex.mobile2015.calls.RecentCall;

public interface PresenceChangeListener {
	void onPresenceChanged(RecentCall call);
}
