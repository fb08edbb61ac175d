/*
 * Action-only intent with no extras; ACTION is the class's full name plus "_ACTION".
 */
package com.tallerex.mobile2015.data.entity.intents;

import android.content.Intent;

public class AuthIntent extends Intent {


    public static final String ACTION = AuthIntent.class.getName() + "_ACTION";

    public AuthIntent() {
        super(ACTION);
    }
}
