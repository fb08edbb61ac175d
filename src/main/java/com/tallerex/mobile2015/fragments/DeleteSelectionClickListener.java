/*
 * Click handler for the delete-selection button; it only opens the confirmation dialog, so nothing
 * is deleted until OK is pressed.
 */
package com.tallerex.mobile2015.fragments;

import android.view.View;

class DeleteSelectionClickListener implements View.OnClickListener {

    final ContactDetailsFragment fragment;

    DeleteSelectionClickListener(ContactDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showDeleteDialog();
    }
}
