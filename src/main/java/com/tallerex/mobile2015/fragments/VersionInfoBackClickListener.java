/*
 * A debounced click calls VersionInfoFragment.backButtonClicked. The clicked View is not read, so
 * any view bound to this listener acts as the back control.
 */
package com.tallerex.mobile2015.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VersionInfoBackClickListener extends DebouncingOnClickListener {
  final VersionInfoFragment$$ViewBinder binder;
  final VersionInfoFragment fragment;

  VersionInfoBackClickListener(VersionInfoFragment$$ViewBinder binder,
      VersionInfoFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.backButtonClicked();
  }
}
