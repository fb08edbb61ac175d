package com.tallerex.mobile2015.fragments;

import android.view.View;

import butterknife.a.b_2;

class TermsBackClickListener extends b_2 {
  final TermsAndConditionsFragment$$ViewBinder binder;
  final TermsAndConditionsFragment fragment;

  TermsBackClickListener(TermsAndConditionsFragment$$ViewBinder binder,
      TermsAndConditionsFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  /**
   * Any call routes to TermsAndConditionsFragment.backButtonClicked; the view and binder are not
   * used.
   */
  @Override
  public void a(View view) {
    this.fragment.backButtonClicked();
  }
}
