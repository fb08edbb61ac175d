/*
 * Action-only intent built by UserPresenceSaveEvent; ACTION is the class name plus "ACTION", and
 * it has no extras.
 */
package com.tallerex.mobile2015.data.entity.intents;

import android.content.Intent;

public class UserPresenceSaveIntent extends Intent {

    public static final String ACTION = UserPresenceSaveIntent.class.getName() + "ACTION";

    public UserPresenceSaveIntent() {
        super(ACTION);
    }
}
