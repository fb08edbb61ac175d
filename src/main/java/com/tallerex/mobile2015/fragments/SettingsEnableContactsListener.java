package com.tallerex.mobile2015.fragments;

import android.view.View;

import butterknife.a.b_2;

/**
 * Forwards every click to SettingsFragment.enableLocalContacts. The clicked view is ignored.
 */
class SettingsEnableContactsListener extends b_2 {
  final SettingsFragment$$ViewBinder binder;

  final SettingsFragment fragment;

  SettingsEnableContactsListener(SettingsFragment$$ViewBinder binder, SettingsFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void a(View view) {
    fragment.enableLocalContacts();
  }
}
