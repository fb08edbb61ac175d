/*
 * Calls SettingsFragment.swapContactNameClicked for each click that the inherited debouncing lets
 * through, so a quick double tap triggers the swap action only once.
 */
package com.tallerex.mobile2015.fragments;

import android.view.View;

class SettingsSwapContactNameClickListener extends butterknife.internal.DebouncingOnClickListener {
	final SettingsFragment fragment;
	final SettingsFragment$$ViewBinder viewBinder;

	SettingsSwapContactNameClickListener(SettingsFragment$$ViewBinder paramSettingsFragment$$ViewBinder, SettingsFragment paramSettingsFragment) {
		this.viewBinder = paramSettingsFragment$$ViewBinder;
		this.fragment = paramSettingsFragment;
	}

	@Override
	public void doClick(View paramView) {
		this.fragment.swapContactNameClicked();
	}
}
