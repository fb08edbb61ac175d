/*
 * Intent that delivers a PushMessageModel under EXTRA_PUSH_MODEL to an explicit target class; both
 * constant strings derive from the class name.
 */
package com.tallerex.mobile2015.data.entity.intents;

import android.content.Context;
import android.content.Intent;

import com.tallerex.mobile2015.data.entity.intents.model.PushMessageModel;

public class ConnectivityIntent extends Intent {

    public static final String ACTION = ConnectivityIntent.class.getName() + "_ACTION";
    public static final String EXTRA_PUSH_MODEL = ConnectivityIntent.class.getName() + "EXTRA";

    public ConnectivityIntent(PushMessageModel pushMessageModel, final Context context, final Class<?> targetCls) {
        super(ACTION, null, context, targetCls);
        putExtra(EXTRA_PUSH_MODEL, pushMessageModel);
    }

    /**
     * Bare form with ACTION only: no target component and no push model, so reading
     * EXTRA_PUSH_MODEL yields null.
     */
    public ConnectivityIntent() {
        super(ACTION);
    }
}
