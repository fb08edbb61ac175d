/*
 * Calls SettingsFragment.loginXingClicked when the bound view is clicked; the inherited debouncing
 * filters out rapid repeat clicks before doClick runs.
 */
package com.tallerex.mobile2015.fragments;

import android.view.View;

class SettingsLoginXingClickListener extends butterknife.internal.DebouncingOnClickListener {
	final SettingsFragment fragment;
	final SettingsFragment$$ViewBinder viewBinder;

	SettingsLoginXingClickListener(SettingsFragment$$ViewBinder paramSettingsFragment$$ViewBinder, SettingsFragment paramSettingsFragment) {
		this.viewBinder = paramSettingsFragment$$ViewBinder;
		this.fragment = paramSettingsFragment;
	}

	@Override
	public void doClick(View paramView) {
		this.fragment.loginXingClicked();
	}
}
