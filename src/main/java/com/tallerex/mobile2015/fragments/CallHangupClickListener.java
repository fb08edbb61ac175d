/*
 * Forwards each click that the debouncing base class lets through to the fragment's
 * hangupButtonClicked method, keeping the binder and fragment it was built with.
 */
package com.tallerex.mobile2015.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CallHangupClickListener extends DebouncingOnClickListener {

    final CallFragment$$ViewBinder binder;

    final CallFragment fragment;

    CallHangupClickListener(CallFragment$$ViewBinder binder, CallFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is ignored; the fragment alone decides what hanging up does.
        fragment.hangupButtonClicked();
    }
}
