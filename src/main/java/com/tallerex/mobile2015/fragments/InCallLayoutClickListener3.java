/*
 * Behaves like InCallLayoutClickListener: each click the debouncing base class lets through ends
 * in CallFragment.InCallLayout.onClick, whatever view was clicked.
 */
package com.tallerex.mobile2015.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InCallLayoutClickListener3 extends DebouncingOnClickListener {
  final CallFragment$InCallLayout$$ViewBinder binder;
  final CallFragment.InCallLayout layout;

  InCallLayoutClickListener3(CallFragment$InCallLayout$$ViewBinder binder,
      CallFragment.InCallLayout layout) {
    this.binder = binder;
    this.layout = layout;
  }

  @Override
  public void doClick(View view) {
    this.layout.onClick();
  }
}
