/*
 * Positive-button handler of CopyTextDialog. It puts the text on the system clipboard as a
 * plain-text clip labelled CopyTextDialog.CLIP_LABEL, replacing the current primary clip, and then
 * closes the dialog.
 */
package com.tallerex.mobile2015.dialogs;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

final class CopyTextClickListener implements DialogInterface.OnClickListener {
    final Context context;
    final String text;

    CopyTextClickListener(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ClipboardManager cbm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cbm.setPrimaryClip(ClipData.newPlainText(CopyTextDialog.CLIP_LABEL, text));
        dialog.dismiss();
    }
}
