/*
 * Action-only intent with no extras; its ACTION is the class name directly followed by "ACTION".
 */
package com.tallerex.mobile2015.data.entity.intents;

import android.content.Intent;

public class UserPresenceResetIntent extends Intent {

    public static final String ACTION = UserPresenceResetIntent.class.getName() + "ACTION";

    public UserPresenceResetIntent() {
        super(ACTION);
    }
}
