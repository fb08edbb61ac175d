package com.tallerex.mobile2015.fragments;

import android.view.View;

import butterknife.a.b_2;

class PrivacyBackClickListener extends b_2 {
  final PrivacyFragment$$ViewBinder binder;
  final PrivacyFragment fragment;

  PrivacyBackClickListener(PrivacyFragment$$ViewBinder binder, PrivacyFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  /**
   * Every call, whatever the view, goes to PrivacyFragment.backButtonClicked; binder is not read.
   */
  @Override
  public void a(View view) {
    this.fragment.backButtonClicked();
  }
}
