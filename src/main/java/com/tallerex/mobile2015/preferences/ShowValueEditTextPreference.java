/*
 * A text preference that shows its value as an inline summary and keeps the dialog's OK button
 * disabled while the text is blank. The dialog is not opened at all for the three call-forwarding
 * target keys. A "[voicemail]" value is shown with the voicemail string instead of the raw text.
 */
package com.tallerex.mobile2015.preferences;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.tallerex.mobile2015.R;

public class ShowValueEditTextPreference extends EditTextPreference {

	public ShowValueEditTextPreference(Context context) {
		super(context);
		setLayoutResource(R.layout.pref_summary_in_line);
	}

	public ShowValueEditTextPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLayoutResource(R.layout.pref_summary_in_line);
	}

	public ShowValueEditTextPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setLayoutResource(R.layout.pref_summary_in_line);
	}

	/**
	 * Only afterTextChanged acts: the OK button is rechecked after each edit.
	 */
	private class ValidationTextWatcher implements TextWatcher {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			updateOkButton();
		}
	}

	/**
	 * One shared instance, so the remove-then-add in showDialog keeps exactly one registration.
	 */
	ValidationTextWatcher watcher = new ValidationTextWatcher();

	/**
	 * Without a shown AlertDialog, only the validation runs and no button changes.
	 */
	protected void updateOkButton() {
		boolean isValidValue = isValidValue(getEditText().getText().toString());
		Dialog dialog = getDialog();
		if (dialog instanceof AlertDialog) {
			((AlertDialog)dialog).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(isValidValue);
		}
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		super.onDialogClosed(positiveResult);
	}

	@Override
	protected void showDialog(Bundle state) {
		String key = getKey();
		// no dialog for the call forwarding targets
		if (key.equals("com.tallerex.mobile2015.FWD_NO_REPLY_FORWARD_TO") ||
			key.equals("com.tallerex.mobile2015.FWD_BUSY_FORWARD_TO") ||
			key.equals("com.tallerex.mobile2015.FWD_ALL_CALLS_FORWARD_TO")) {
			// Returning before super.showDialog means no dialog, watcher or title styling for
			// these keys.
			return;
		}
		super.showDialog(state);

		Resources res = getContext().getResources();
		Window window = getDialog().getWindow();
		int alertTitleId = res.getIdentifier("alertTitle", "id", "android");
		View alertTitle = window.findViewById(alertTitleId);
		if (alertTitle != null) {
			((TextView) alertTitle).setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
		}

		// Removing first stops repeated openings from stacking watchers on the same field.
		getEditText().removeTextChangedListener(watcher);
		getEditText().addTextChangedListener(watcher);
		updateOkButton();
	}

	/**
	 * The value is trimmed first, so whitespace-only text such as "  " is also rejected.
	 */
	protected boolean isValidValue(String value) {
		// empty values are not allowed
		return !value.trim().equals("");
	}

	@Override
	public void setText(String text) {
		super.setText(text);
		// Compared with the literal first, so a null text goes to the plain summary path.
		if ("[voicemail]".equals(text)) {
			setSummary(R.string.voicemail);
		} else {
			setSummary(text);
		}
	}

}
