/*
 * Colors an image button's icon by its enabled flag: the Cerulean_Blue color resource when
 * enabled, Grey30 when not.
 */
package com.tallerex.mobile2015.contacts.binding;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageButton;

import com.tallerex.mobile2015.R;

public class ButtonColorBinder {
    public static void tintButton(AppCompatImageButton button, boolean enabled) {
        int colorId = enabled ? R.color.Cerulean_Blue : R.color.Grey30;
        // The resource id is resolved to a color int against the button's own context, then
        // applied as the icon's color filter.
        button.setColorFilter(ContextCompat.getColor(button.getContext(), colorId));
    }
}
