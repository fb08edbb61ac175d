/*
 * Hides or shows a view from a boolean.
 */
package com.tallerex.mobile2015.contacts.binding;

import android.view.View;

public class VisibilityBinder {
    public static void setHidden(View view, boolean hidden) {
        // GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
        view.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }
}
