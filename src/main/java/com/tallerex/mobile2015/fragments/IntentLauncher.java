package com.tallerex.mobile2015.fragments;

import android.content.Context;
import android.content.Intent;

/**
 * Single-method contract: implementations start the given Intent using the given Context.
 */
public interface IntentLauncher {

    void launch(Context context, final Intent intent);
}
