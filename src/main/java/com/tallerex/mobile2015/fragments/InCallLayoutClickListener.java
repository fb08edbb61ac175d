package com.tallerex.mobile2015.fragments;

import android.view.View;

import butterknife.a.b_2;

class InCallLayoutClickListener extends b_2 {
  final CallFragment$InCallLayout$$ViewBinder binder;
  final CallFragment.InCallLayout layout;

  InCallLayoutClickListener(CallFragment$InCallLayout$$ViewBinder binder,
      CallFragment.InCallLayout layout) {
    this.binder = binder;
    this.layout = layout;
  }

  /**
   * Calls layout.onClick for any view passed in; the view argument is ignored.
   */
  @Override
  public void a(View view) {
    this.layout.onClick();
  }
}
