package com.tallerex.mobile2015.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tallerex.mobile2015.R;

/**
 * A dialog for copying text to the clip board.
 */
public class CopyTextDialog {

	/**
	 * Label given to every clip this dialog writes.
	 */
	static final CharSequence CLIP_LABEL = "copyText";

	/**
	 * creates a new dialog to copy the text into the clipboard.
	 * @param context the context of the dialog activity.
	 * @param text the text which should be copied.
	 * @return a new alert dialog
	 */
	public static AlertDialog createDialog(final Context context, final String text) {

		View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_copy_text, null, false);
		final TextView textView = (TextView) dialogView.findViewById(R.id.dialog_copy_text);
		textView.setText(text);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setView(dialogView);

		// The listener gets the same string as the text view, so what is shown is what gets
		// copied.
		builder.setPositiveButton(R.string.copy, new CopyTextClickListener(context, text));

		// Backing out closes the dialog without copying anything.
		builder.setCancelable(true);

		return builder.create();
	}

}
