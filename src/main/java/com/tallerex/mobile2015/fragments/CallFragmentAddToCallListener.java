/*
 * Forwards a click on the bound view to the call fragment's addtocallClicked handler, after
 * ButterKnife's debouncing base class has dropped rapid repeat clicks.
 */
package com.tallerex.mobile2015.fragments;

import android.view.View;

class CallFragmentAddToCallListener extends butterknife.internal.DebouncingOnClickListener {
  final CallFragment$$ViewBinder binder;
  final CallFragment fragment;

  CallFragmentAddToCallListener(CallFragment$$ViewBinder binder, CallFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.addtocallClicked();
  }
}
