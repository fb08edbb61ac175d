/*
 * Reports whether the SIM is ready; any state other than SIM_STATE_READY, such as absent or
 * PIN-locked, returns false.
 */
package com.tallerex.mobile2015.dialing;

import android.content.Context;
import android.telephony.TelephonyManager;

public class SimUtils {
    public static boolean isSimReady(Context context) {
        TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }
}
