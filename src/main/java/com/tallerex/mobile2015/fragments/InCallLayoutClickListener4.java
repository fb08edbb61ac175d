package com.tallerex.mobile2015.fragments;

import android.view.View;

import butterknife.a.b_2;

class InCallLayoutClickListener4 extends b_2 {
  final CallFragment$InCallLayout$$ViewBinder binder;
  final CallFragment.InCallLayout layout;

  InCallLayoutClickListener4(CallFragment$InCallLayout$$ViewBinder binder,
      CallFragment.InCallLayout layout) {
    this.binder = binder;
    this.layout = layout;
  }

  /**
   * Like the other three variants, any call goes straight to layout.onClick.
   */
  @Override
  public void a(View view) {
    this.layout.onClick();
  }
}
