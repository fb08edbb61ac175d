/*
 * Forwards each click that the debouncing base class lets through to the fragment's
 * addtocallClicked method, keeping the binder and fragment it was built with.
 */
package com.tallerex.mobile2015.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddToCallClickListener extends DebouncingOnClickListener {

    final CallFragment$$ViewBinder binder;

    final CallFragment fragment;

    AddToCallClickListener(CallFragment$$ViewBinder binder, CallFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is ignored, so every view this listener is set on leads to the same
        // add-to-call action.
        fragment.addtocallClicked();
    }
}
