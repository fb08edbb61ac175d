/*
 * Second listener that also calls the call fragment's hangupButtonClicked, so two different views
 * end the call the same way; rapid repeat clicks are dropped by the debouncing base class.
 */
package com.tallerex.mobile2015.fragments;

import android.view.View;

class HangupButtonSecondaryClickListener extends butterknife.internal.DebouncingOnClickListener {
  final CallFragment$$ViewBinder binder;
  final CallFragment fragment;

  HangupButtonSecondaryClickListener(CallFragment$$ViewBinder binder, CallFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.hangupButtonClicked();
  }
}
