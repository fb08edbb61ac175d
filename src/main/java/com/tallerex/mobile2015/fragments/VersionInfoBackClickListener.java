package com.tallerex.mobile2015.fragments;

import android.view.View;

import butterknife.a.b_2;

class VersionInfoBackClickListener extends b_2 {
  final VersionInfoFragment$$ViewBinder binder;
  final VersionInfoFragment fragment;

  VersionInfoBackClickListener(VersionInfoFragment$$ViewBinder binder,
      VersionInfoFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  /**
   * Every call routes to VersionInfoFragment.backButtonClicked; the view and binder go unused.
   */
  @Override
  public void a(View view) {
    this.fragment.backButtonClicked();
  }
}
