/*
 * Action-only intent without extras; ACTION is the class name plus "_ACTION".
 */
package com.tallerex.mobile2015.data.entity.intents;

import android.content.Intent;

public class SyncContactsIntent extends Intent {

    public static final String ACTION = SyncContactsIntent.class.getName() + "_ACTION";

    public SyncContactsIntent() {
        super(ACTION);
    }
}
