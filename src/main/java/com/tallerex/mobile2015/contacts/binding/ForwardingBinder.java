/*
 * Binds call-forwarding state to views. The three forwarding flags (all calls, on no reply, on
 * busy) decide an active or inactive status line, and a detail line that lists the active
 * conditions or is hidden.
 */
package com.tallerex.mobile2015.contacts.binding;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallerex.mobile2015.R;

public class ForwardingBinder {
	/**
	 * In a call, the layout gets the hangup drawable; otherwise it gets a fixed ARGB color parsed
	 * from its hex string.
	 */
	public static void setHangupBackground(LinearLayout linearLayout, boolean isInCall) {
		if(isInCall) {
			linearLayout.setBackground(ContextCompat.getDrawable(linearLayout.getContext(), R.drawable.call_button_hangup));
		} else {
			linearLayout.setBackgroundColor(Color.parseColor("#5AFFFFFF"));
		}
	}

	public static void setForwardingStatus(TextView textView, boolean allCalls, boolean onNoReply, boolean onBusy) {
		// Forwarding counts as active as soon as any one of the three flags is set.
		if (onNoReply || onBusy || allCalls) {
			textView.setText(R.string.forwarding_active);
		} else {
			textView.setText(R.string.forwarding_inactive);
		}
	}

	/**
	 * When no flag is set, the text is cleared as well as hidden, so stale text cannot show if the
	 * view is made visible again.
	 */
	public static void setForwardingText(TextView textView, boolean allCalls, boolean onNoReply, boolean onBusy) {
		if (onNoReply || onBusy || allCalls) {
			textView.setText(buildForwardingText(textView.getContext(), allCalls, onNoReply, onBusy));
			textView.setVisibility(View.VISIBLE);
		} else {
			textView.setText("");
			textView.setVisibility(View.GONE);
		}
	}

	/**
	 * Joins the labels of the set flags with " & " in a fixed order: no reply, busy, all calls.
	 * For example, onNoReply and allCalls give "<no_reply> & <all_calls>", and no flags give an
	 * empty string.
	 */
	private static String buildForwardingText(Context context, boolean allCalls, boolean onNoReply, boolean onBusy) {
		StringBuilder forwardingText = new StringBuilder();

		if (onNoReply) {
			// The separator is added only once some text is already there, so no label starts or
			// ends with " & ".
			if (forwardingText.length() > 0) {
				forwardingText.append(" & ");
			}
			forwardingText.append(context.getResources().getText(R.string.no_reply));
		}
		if (onBusy) {
			if (forwardingText.length() > 0) {
				forwardingText.append(" & ");
			}
			forwardingText.append(context.getResources().getText(R.string.busy));
		}
		if (allCalls) {
			if (forwardingText.length() > 0) {
				forwardingText.append(" & ");
			}
			forwardingText.append(context.getResources().getText(R.string.all_calls));
		}
		return forwardingText.toString();
	}
}
