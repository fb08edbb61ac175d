/*
 * Forwards each click that the debouncing base class lets through to
 * TermsAndConditionsFragment.backButtonClicked, ignoring which view was clicked.
 */
package com.tallerex.mobile2015.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TermsBackClickListener extends DebouncingOnClickListener {
  final TermsAndConditionsFragment$$ViewBinder binder;
  final TermsAndConditionsFragment fragment;

  TermsBackClickListener(TermsAndConditionsFragment$$ViewBinder binder,
      TermsAndConditionsFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.backButtonClicked();
  }
}
