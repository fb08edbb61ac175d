/*
 * Sends debounced clicks on its view to SettingsFragment.callForwardingClicked; ButterKnife's
 * DebouncingOnClickListener drops a repeat click that lands before the previous one is released.
 */
package com.tallerex.mobile2015.fragments;

import android.view.View;

class SettingsCallForwardingClickListener extends butterknife.internal.DebouncingOnClickListener {
	final SettingsFragment fragment;
	final SettingsFragment$$ViewBinder viewBinder;

	SettingsCallForwardingClickListener(SettingsFragment$$ViewBinder paramSettingsFragment$$ViewBinder, SettingsFragment paramSettingsFragment) {
		this.viewBinder = paramSettingsFragment$$ViewBinder;
		this.fragment = paramSettingsFragment;
	}

	@Override
	public void doClick(View paramView) {
		this.fragment.callForwardingClicked();
	}
}
