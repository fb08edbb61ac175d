/*
 * Shows a short toast with a string resource, if one is given.
 */
package com.tallerex.mobile2015.contacts.binding;

import android.widget.LinearLayout;
import android.widget.Toast;

public class ToastBinder {
	public static void showToast(LinearLayout view, Integer textRes) {
		// A null resource means there is nothing to announce, so no toast is shown.
		if(textRes != null) {
			Toast.makeText(view.getContext(), textRes, Toast.LENGTH_SHORT).show();
		}
	}
}
