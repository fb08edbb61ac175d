/*
 * Reports whether the device's active network is Wi-Fi or mobile by querying the
 * ConnectivityManager afresh on every call, so no connectivity state is cached.
 */
package com.tallerex.mobile2015.prefs;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.model2.ScreenWakeState;
import com.tallerex.mobile2015.repository.ConnectionStatus;

public class ConnectivityChecker implements ConnectionStatus {
	final private static Log2 LOG = Log2.forClass(ConnectivityChecker.class);

	private final ConnectivityManager connectivityManager;
	private ScreenWakeState state;

	public ConnectivityChecker(Context context) {
		state = ScreenWakeState.UNDEFINED;
		connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	@Override
	public boolean isActiveNetworkWifi() {
		// getActiveNetworkInfo returns null with no active network, making both checks false;
		// other network types such as Ethernet are also false in both.
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
	}

	@Override
	public boolean isActiveNetworkMobile() {
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
	}
}
