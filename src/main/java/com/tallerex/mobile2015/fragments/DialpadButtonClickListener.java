/*
 * Forwards a debounced click to the call fragment's dialpadButtonClicked and, unlike the other
 * call listeners, passes the clicked view along so the handler knows which view fired.
 */
package com.tallerex.mobile2015.fragments;

import android.view.View;

class DialpadButtonClickListener extends butterknife.internal.DebouncingOnClickListener {
  final CallFragment$$ViewBinder binder;
  final CallFragment fragment;

  DialpadButtonClickListener(CallFragment$$ViewBinder binder, CallFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.dialpadButtonClicked(view);
  }
}
