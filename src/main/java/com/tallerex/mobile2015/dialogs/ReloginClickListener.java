/*
 * Passes a button click on a UserPresenceStateDialog to that dialog's listener as
 * onPresenceChanged, handing over the dialog. Nothing happens while the listener is null.
 */
package com.tallerex.mobile2015.dialogs;

import android.content.DialogInterface;

class ReloginClickListener implements DialogInterface.OnClickListener
{
    final UserPresenceStateDialog dialog;


    ReloginClickListener(UserPresenceStateDialog dialog)
    {
        this.dialog = dialog;
    }


    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        if(this.dialog.listener != null) this.dialog.listener.onPresenceChanged(this.dialog);
    }
}
