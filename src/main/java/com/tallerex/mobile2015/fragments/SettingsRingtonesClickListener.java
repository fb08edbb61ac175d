/*
 * Calls SettingsFragment.ringtonesClicked from doClick, which the DebouncingOnClickListener base
 * invokes only for clicks that are not rapid repeats of the previous one.
 */
package com.tallerex.mobile2015.fragments;

import android.view.View;

class SettingsRingtonesClickListener extends butterknife.internal.DebouncingOnClickListener {
  final SettingsFragment fragment;
  final SettingsFragment$$ViewBinder viewBinder;
  SettingsRingtonesClickListener(SettingsFragment$$ViewBinder paramSettingsFragment$$ViewBinder, SettingsFragment paramSettingsFragment)
  {
    this.viewBinder = paramSettingsFragment$$ViewBinder;
    this.fragment = paramSettingsFragment;
  }

  @Override
  public void doClick(View paramView) {
	  this.fragment.ringtonesClicked();
  }
}
