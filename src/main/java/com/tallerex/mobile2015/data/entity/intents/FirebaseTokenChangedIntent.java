/*
 * Explicit intent for the given context and target class whose action is the class name plus
 * "_ACTION"; it carries no extras.
 */
package com.tallerex.mobile2015.data.entity.intents;

import android.content.Context;
import android.content.Intent;

public class FirebaseTokenChangedIntent extends Intent {


    public static final String ACTION = FirebaseTokenChangedIntent.class.getName() + "_ACTION";

    public FirebaseTokenChangedIntent(Context context, final Class<?> targetCls) {
        super(ACTION, null, context, targetCls);
    }
}
