/*
 * Forwards a click on the bound view to the call fragment's dialButtonClicked handler, after
 * ButterKnife's debouncing base class has dropped rapid repeat clicks.
 */
package com.tallerex.mobile2015.fragments;

import android.view.View;

class DialButtonClickListener extends butterknife.internal.DebouncingOnClickListener {
  final CallFragment$$ViewBinder binder;
  final CallFragment fragment;

  DialButtonClickListener(CallFragment$$ViewBinder binder, CallFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.dialButtonClicked();
  }
}
