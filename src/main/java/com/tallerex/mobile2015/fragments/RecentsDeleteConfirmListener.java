/*
 * Positive-button handler of a RecentsFragment dialog; it calls cancelSelection on the fragment's
 * presenter, which must already be injected when the button is pressed.
 */
package com.tallerex.mobile2015.fragments;

import android.content.DialogInterface;

class RecentsDeleteConfirmListener implements DialogInterface.OnClickListener {

    final RecentsFragment fragment;

    RecentsDeleteConfirmListener(RecentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.presenter.cancelSelection();
    }
}
