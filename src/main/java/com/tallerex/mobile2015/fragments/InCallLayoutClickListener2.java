/*
 * One of four click handlers with the same body for CallFragment.InCallLayout; a click that the
 * debouncing base class lets through calls the layout's onClick with no arguments.
 */
package com.tallerex.mobile2015.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InCallLayoutClickListener2 extends DebouncingOnClickListener {
  final CallFragment$InCallLayout$$ViewBinder binder;
  final CallFragment.InCallLayout layout;

  InCallLayoutClickListener2(CallFragment$InCallLayout$$ViewBinder binder,
      CallFragment.InCallLayout layout) {
    this.binder = binder;
    this.layout = layout;
  }

  @Override
  public void doClick(View view) {
    this.layout.onClick();
  }
}
