package com.tallerex.mobile2015.fragments;

import android.view.View;

import butterknife.a.b_2;

/**
 * Forwards every click to SettingsFragment.swyxtypeClicked, ignoring the clicked view.
 */
class SettingsTypeListener extends b_2 {
  final SettingsFragment$$ViewBinder binder;

  final SettingsFragment fragment;

  SettingsTypeListener(SettingsFragment$$ViewBinder binder, SettingsFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void a(View view) {
    fragment.swyxtypeClicked();
  }
}
