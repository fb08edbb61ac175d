/*
 * Holds a CallFragment.InCallLayout. doClick discards the View and calls the layout's onClick, so
 * the layout cannot tell which control was pressed.
 */
package com.tallerex.mobile2015.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InCallLayoutClickListener4 extends DebouncingOnClickListener {
  final CallFragment$InCallLayout$$ViewBinder binder;
  final CallFragment.InCallLayout layout;

  InCallLayoutClickListener4(CallFragment$InCallLayout$$ViewBinder binder,
      CallFragment.InCallLayout layout) {
    this.binder = binder;
    this.layout = layout;
  }

  @Override
  public void doClick(View view) {
    this.layout.onClick();
  }
}
