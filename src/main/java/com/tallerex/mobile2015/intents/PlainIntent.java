/*
 * Intent with no extras whose action is this class's name followed by ACTION.
 */
package com.tallerex.mobile2015.intents;

import android.content.Intent;

public class PlainIntent extends Intent {
    public static final String ACTION = PlainIntent.class.getName() + "ACTION";

    public PlainIntent() {
        super(ACTION);
    }
}
