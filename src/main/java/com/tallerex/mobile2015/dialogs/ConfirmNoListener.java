/*
 * Passes a click on the negative button of a RetryConnectionDialog on to that dialog's listener as
 * onCancel.
 */
package com.tallerex.mobile2015.dialogs;

import android.content.DialogInterface;

class ConfirmNoListener implements DialogInterface.OnClickListener
{
    final RetryConnectionDialog dialog;

    ConfirmNoListener(RetryConnectionDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // The stored fragment is used instead of the DialogInterface argument. The listener is
        // null when the activity lacks RetryConnectionListener or after onDetach, so the click
        // then does nothing.
        if(this.dialog.listener != null) this.dialog.listener.onCancel(this.dialog);
    }
}
