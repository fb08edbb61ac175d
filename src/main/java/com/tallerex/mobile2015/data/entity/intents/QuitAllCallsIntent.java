/*
 * Action-only intent with no extras; ACTION is the class name followed directly by "ACTION".
 */
package com.tallerex.mobile2015.data.entity.intents;

import android.content.Intent;

public class QuitAllCallsIntent extends Intent {

    public static final String ACTION = QuitAllCallsIntent.class.getName() + "ACTION";

    public QuitAllCallsIntent() {
        super(ACTION);
    }
}
