/*
 * A click listener tied to a UserPresenceStateDialog that ignores every click and reads neither
 * the dialog nor the button index.
 */
package com.tallerex.mobile2015.dialogs;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener
{
    final UserPresenceStateDialog dialog;

    NoOpClickListener(UserPresenceStateDialog dialog)
    {
        this.dialog = dialog;
    }


    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Intentionally does nothing
    }
}
