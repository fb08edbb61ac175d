/*
 * Negative-button handler of a RecentsFragment dialog; it cancels the dialog without calling the
 * fragment or its presenter.
 */
package com.tallerex.mobile2015.fragments;

import android.content.DialogInterface;

class RecentsDeleteCancelListener implements DialogInterface.OnClickListener {

    final RecentsFragment fragment;

    RecentsDeleteCancelListener(RecentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
