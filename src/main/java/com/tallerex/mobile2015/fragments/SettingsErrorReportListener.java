/*
 * Click listener, debounced by its Butter Knife base class, that forwards each click on its view
 * to the held fragment's errorReportClicked.
 */
package com.tallerex.mobile2015.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingsErrorReportListener extends DebouncingOnClickListener {
  final SettingsFragment$$ViewBinder binder;

  final SettingsFragment fragment;

  SettingsErrorReportListener(SettingsFragment$$ViewBinder binder, SettingsFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // The clicked view is not passed to the fragment.
    fragment.errorReportClicked();
  }
}
