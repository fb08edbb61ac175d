/*
 * Negative-button handler of the contact details delete dialog; it cancels the dialog and leaves
 * the presenter and the views unchanged.
 */
package com.tallerex.mobile2015.fragments;

import android.content.DialogInterface;

class DeleteCancelClickListener implements DialogInterface.OnClickListener {

    final ContactDetailsFragment fragment;

    DeleteCancelClickListener(ContactDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
