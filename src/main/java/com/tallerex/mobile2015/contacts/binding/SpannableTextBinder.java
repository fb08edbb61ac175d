/*
 * Shows a contact's formatted name in a text view and hides the view when the formatted text is
 * empty.
 */
package com.tallerex.mobile2015.contacts.binding;

import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.NameFormat;
import com.tallerex.mobile2015.helper.ContactNameFormatter;

public class SpannableTextBinder {
	public static void bindContactText(TextView textView, Contact contact, NameFormat nameFormat, boolean nameSwapped) {
		// The name format and swap flag are passed to ContactNameFormatter, which decides the
		// order and the spans.
		SpannableString spannable = ContactNameFormatter.formatName(contact, nameFormat, nameSwapped);
		if (spannable.length() > 0) {
			textView.setVisibility(View.VISIBLE);
		} else {
			textView.setVisibility(View.GONE);
		}
		// The text is set even when the view is hidden, so an empty result also clears the
		// previous name.
		textView.setText(spannable);
	}
}
