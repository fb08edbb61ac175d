/*
 * Turns a debounced click into a call to PrivacyFragment.backButtonClicked; the clicked view is
 * not read.
 */
package com.tallerex.mobile2015.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PrivacyBackClickListener extends DebouncingOnClickListener {
  final PrivacyFragment$$ViewBinder binder;
  final PrivacyFragment fragment;

  PrivacyBackClickListener(PrivacyFragment$$ViewBinder binder, PrivacyFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.backButtonClicked();
  }
}
