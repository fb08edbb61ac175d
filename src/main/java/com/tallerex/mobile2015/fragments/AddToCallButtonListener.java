/*
 * Forwards each click that the debouncing base class lets through to the fragment's
 * addtocallClicked method, keeping the binder and fragment it was built with.
 */
package com.tallerex.mobile2015.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddToCallButtonListener extends DebouncingOnClickListener {

    final CallFragment$$ViewBinder binder;

    final CallFragment fragment;

    AddToCallButtonListener(CallFragment$$ViewBinder binder, CallFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // Only the fragment is consulted, so clicks on any view given this listener trigger the
        // same add-to-call action.
        fragment.addtocallClicked();
    }
}
