/*
 * Dialog button handler that only dismisses the dialog; the fragment it holds plays no part in the
 * click.
 */
package com.tallerex.mobile2015.fragments;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final ForwardingFragment fragment;

    DismissDialogListener(ForwardingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Which button was pressed is ignored; every press closes the dialog.
        dialog.dismiss();
    }
}
