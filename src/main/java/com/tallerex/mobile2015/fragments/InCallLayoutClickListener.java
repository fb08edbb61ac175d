/*
 * Forwards a debounced click to the onClick method of a CallFragment.InCallLayout. The clicked
 * view is not passed on, so every view bound to this listener triggers the same handler.
 */
package com.tallerex.mobile2015.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InCallLayoutClickListener extends DebouncingOnClickListener {
  final CallFragment$InCallLayout$$ViewBinder binder;
  final CallFragment.InCallLayout layout;

  InCallLayoutClickListener(CallFragment$InCallLayout$$ViewBinder binder,
      CallFragment.InCallLayout layout) {
    this.binder = binder;
    this.layout = layout;
  }

  @Override
  public void doClick(View view) {
    this.layout.onClick();
  }
}
