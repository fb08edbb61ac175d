/*
 * Debounced click handler: the base class receives the click and calls doClick, which calls
 * enableHideCallerId on the SettingsFragment passed to the constructor.
 */
package com.tallerex.mobile2015.fragments;

import android.view.View;

class HideCallerIdClickListener extends butterknife.internal.DebouncingOnClickListener {

    final SettingsFragment$$ViewBinder binder;
    final SettingsFragment fragment;

    HideCallerIdClickListener(SettingsFragment$$ViewBinder binder, SettingsFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.enableHideCallerId();
    }
}
