/*
 * Click handler for the select-all button; on click it only calls clearModel on the fragment's
 * presenter.
 */
package com.tallerex.mobile2015.fragments;

import android.view.View;

class SelectAllClickListener implements View.OnClickListener {

    final ContactDetailsFragment fragment;

    SelectAllClickListener(ContactDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.presenter.clearModel();
    }
}
