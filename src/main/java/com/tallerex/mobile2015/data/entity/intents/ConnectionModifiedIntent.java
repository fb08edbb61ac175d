/*
 * Action-only intent with a fixed literal action string, so renaming or moving the class leaves
 * the action unchanged.
 */
package com.tallerex.mobile2015.data.entity.intents;

import android.content.Intent;

public class ConnectionModifiedIntent extends Intent {


    public static final String ACTION = "com.tallerex.mobile2015.ACTION_CONNECTION_MODIFIED";

    public ConnectionModifiedIntent() {
        super(ACTION);
    }
}
