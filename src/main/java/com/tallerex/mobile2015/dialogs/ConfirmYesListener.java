/*
 * Passes a click on the positive button of a RetryConnectionDialog on to that dialog's listener as
 * onConfirm.
 */
package com.tallerex.mobile2015.dialogs;

import android.content.DialogInterface;

class ConfirmYesListener implements DialogInterface.OnClickListener
{
    final RetryConnectionDialog dialog;

    ConfirmYesListener(RetryConnectionDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // The fragment's listener is read at click time. It is null if the host activity doesn't
        // implement the interface or the fragment has detached, and then nothing happens.
        if(this.dialog.listener != null) this.dialog.listener.onConfirm(this.dialog);
    }
}
