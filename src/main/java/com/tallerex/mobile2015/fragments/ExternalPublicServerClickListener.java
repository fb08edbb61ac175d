/*
 * Forwards a click on the bound settings row to the fragment's externalPublicServerClicked
 * handler, after ButterKnife's debouncing base class has dropped rapid repeat clicks.
 */
package com.tallerex.mobile2015.fragments;

import android.view.View;

class ExternalPublicServerClickListener extends butterknife.internal.DebouncingOnClickListener {
  final SettingsMoreFragment$$ViewBinder binder;
  final SettingsMoreFragment fragment;

  ExternalPublicServerClickListener(SettingsMoreFragment$$ViewBinder binder, SettingsMoreFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.externalPublicServerClicked();
  }
}
