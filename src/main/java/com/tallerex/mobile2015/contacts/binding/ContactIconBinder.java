/*
 * Sets a call-state image view's drawable from a call's direction and outcome, as chosen by
 * CallIconResolver.
 */
package com.tallerex.mobile2015.contacts.binding;

import android.widget.ImageView;

import com.tallerex.mobile2015.dialing.CallIconResolver;
import com.tallerex.mobile2015.model.CallDirection;
import com.tallerex.mobile2015.model.CallOutcome;

public class ContactIconBinder {
	public static void setPresenceIcon(ImageView presenceStateIcon, CallDirection callDirection, CallOutcome callOutcome) {
		// Any direction and outcome pairing goes through the resolver, so new call icons belong in
		// the resolver and not in this binder.
		int drawableId = CallIconResolver.resolveIcon(callDirection, callOutcome);
		presenceStateIcon.setImageResource(drawableId);
	}
}
