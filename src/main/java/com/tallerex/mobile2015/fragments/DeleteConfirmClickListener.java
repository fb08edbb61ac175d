/*
 * Positive-button handler of the contact details delete dialog: it deletes calls through the
 * presenter, turns loading off, then calls finishView last so the panel reflects the state after
 * deletion.
 */
package com.tallerex.mobile2015.fragments;

import android.content.DialogInterface;

class DeleteConfirmClickListener implements DialogInterface.OnClickListener {

    final ContactDetailsFragment fragment;

    DeleteConfirmClickListener(ContactDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.presenter.deleteCalls();
        fragment.presenter.setLoading(false);
        fragment.finishView();
    }
}
