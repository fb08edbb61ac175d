package com.tallerex.mobile2015.fragments;

import android.view.View;

import butterknife.a.b_2;

class InCallLayoutClickListener3 extends b_2 {
  final CallFragment$InCallLayout$$ViewBinder binder;
  final CallFragment.InCallLayout layout;

  InCallLayoutClickListener3(CallFragment$InCallLayout$$ViewBinder binder,
      CallFragment.InCallLayout layout) {
    this.binder = binder;
    this.layout = layout;
  }

  /**
   * Routes every call to layout.onClick; which view was clicked makes no difference.
   */
  @Override
  public void a(View view) {
    this.layout.onClick();
  }
}
