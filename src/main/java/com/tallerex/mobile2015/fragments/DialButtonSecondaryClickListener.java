/*
 * Second listener that also calls the call fragment's dialButtonClicked, so two different views
 * lead to one dial action; rapid repeat clicks are dropped by the debouncing base class.
 */
package com.tallerex.mobile2015.fragments;

import android.view.View;

class DialButtonSecondaryClickListener extends butterknife.internal.DebouncingOnClickListener {
  final CallFragment$$ViewBinder binder;
  final CallFragment fragment;

  DialButtonSecondaryClickListener(CallFragment$$ViewBinder binder, CallFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.dialButtonClicked();
  }
}
