/*
 * Sets a text view's color from a color resource id.
 */
package com.tallerex.mobile2015.contacts.binding;

import android.widget.TextView;

public class TextColorBinder {
	public static void setTextColorRes(TextView textview, int colorRes) {
		// The id is resolved through the view's own resources, so it must be a color resource and
		// not a color int.
		textview.setTextColor(textview.getResources().getColor(colorRes));
	}
}
