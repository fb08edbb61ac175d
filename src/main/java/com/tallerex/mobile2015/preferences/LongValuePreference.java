/*
 * A text preference whose value is kept as a long and shown inline as its summary. When its dialog
 * opens, a text watcher is attached. Each edit runs updateOkButton, which enables OK only when
 * isValidValue can parse the text, and isValidValue also records the parsed number.
 * getPersistedString and persistString convert between the preference's string interface and the
 * stored long.
 */
package com.tallerex.mobile2015.preferences;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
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

public class LongValuePreference extends EditTextPreference {

	@SuppressWarnings("unused")
	public LongValuePreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Uses a layout that shows the summary in line with the title.
		setLayoutResource(R.layout.pref_summary_in_line);
	}

	public LongValuePreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setLayoutResource(R.layout.pref_summary_in_line);
	}

	/**
	 * Only afterTextChanged acts: the OK button is rechecked after each edit.
	 */
	private class ValueTextWatcher implements TextWatcher {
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
	 * A single watcher instance, so showDialog can remove it before adding it and it is never
	 * registered twice.
	 */
	ValueTextWatcher watcher = new ValueTextWatcher();

	/**
	 * Before the dialog exists, getDialog gives no AlertDialog and only the validation runs.
	 */
	protected void updateOkButton() {
		boolean isValidValue = isValidValue(getEditText().getText().toString());
		Dialog dialog = getDialog();
		if (dialog instanceof AlertDialog) {
			((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(isValidValue);
		}
	}

	/**
	 * Last value accepted by isValidValue. A rejected input leaves the previous number in place.
	 */
	long parsedValue;

	public long getParsedValue() {
		return parsedValue;
	}

	/**
	 * A null default reads the stored long with 50 as its fallback. A numeric default is used as
	 * the fallback, so "7" with nothing stored gives "7". A non-numeric default makes parseLong
	 * throw; the stack trace is printed and the default string is returned unchanged.
	 */
	@Override
	protected String getPersistedString(String defaultReturnValue) {
		if (defaultReturnValue == null) {
			return "" + getPersistedLong(50L);
		}
		else {
			try {
				return "" + getPersistedLong(Long.parseLong(defaultReturnValue));
			}
			catch (Exception exception) {
				exception.printStackTrace();
			}
			return defaultReturnValue;
		}
	}

	/**
	 * The value must parse as a long, or parseLong throws NumberFormatException; the dialog keeps
	 * OK disabled for text that isValidValue rejects.
	 */
	@Override
	protected boolean persistString(String value) {
		return persistLong(Long.parseLong(value));
	}

	@Override
	public void setText(String text) {
		super.setText(text);
		// The summary mirrors the raw text, so the saved number appears in line.
		setSummary(text);
	}

	@Override
	protected void showDialog(Bundle state) {
		// Runs first because getDialog and its window exist only after the base class has shown
		// the dialog.
		super.showDialog(state);

		Resources res = getContext().getResources();
		Window window = getDialog().getWindow();
        // color the dialog buttons on API 24 and newer
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ){
            ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(getContext(),R.color.abc_btn_colored_borderless_text_material));
            ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(getContext(),R.color.abc_btn_colored_borderless_text_material));
        }
		// The title view is found by the platform's own "alertTitle" id; if none is found, the
		// color step is skipped.
		int alertTitleId = res.getIdentifier("alertTitle", "id", "android");
		View alertTitle = window.findViewById(alertTitleId);
		if (alertTitle != null) {
			((TextView) alertTitle).setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
		}

		getEditText().removeTextChangedListener(watcher);
		getEditText().addTextChangedListener(watcher);
		// Sets the OK state for the text already in the field, before any edit happens.
		updateOkButton();
	}


	/**
	 * Examples: "42" is accepted and parsedValue becomes 42; "abc" and " 42" are rejected, because
	 * parseLong does not trim; "   " is rejected by the blank check.
	 */
	protected boolean isValidValue(String value) {
		// empty values are not allowed
		if (value.trim().length() == 0) {
			return false;
		}

		try {
			parsedValue = Long.parseLong(value);
		}
		catch (Exception ex) {
			return false;
		}
		return true;
	}

}
