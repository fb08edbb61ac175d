/*
 * Click handler for the cancel-selection button: it turns loading off on the fragment's presenter,
 * then has finishView show or hide the delete-recents panel.
 */
package com.tallerex.mobile2015.fragments;

import android.view.View;

class CancelSelectionClickListener implements View.OnClickListener {

    final ContactDetailsFragment fragment;

    CancelSelectionClickListener(ContactDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.presenter.setLoading(false);
        fragment.finishView();
    }
}
