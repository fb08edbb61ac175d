/*
 * Explicit intent addressed to the given target class in the given context, with a
 * class-name-based action and no extras.
 */
package com.tallerex.mobile2015.data.entity.intents;

import android.content.Context;
import android.content.Intent;

public class ServerPingIntent extends Intent {


    public static final String ACTION = ServerPingIntent.class.getName() + "_ACTION";

    public ServerPingIntent(final Context context, final Class<?> targetCls) {
        super(ACTION, null, context, targetCls);
    }
}
