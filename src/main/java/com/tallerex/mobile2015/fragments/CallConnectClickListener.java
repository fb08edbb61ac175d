/*
 * Forwards each click that the debouncing base class lets through to the fragment's
 * connectButtonClicked method, keeping the binder and fragment it was built with.
 */
package com.tallerex.mobile2015.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CallConnectClickListener extends DebouncingOnClickListener {

    final CallFragment$$ViewBinder binder;

    final CallFragment fragment;

    CallConnectClickListener(CallFragment$$ViewBinder binder, CallFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is not inspected; every view given this listener starts the same
        // connect action.
        fragment.connectButtonClicked();
    }
}
