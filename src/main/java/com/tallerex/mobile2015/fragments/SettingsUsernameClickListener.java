/*
 * Routes debounced clicks on its view to SettingsFragment.usernameClicked; like the other settings
 * listeners, it does nothing itself beyond that single call.
 */
package com.tallerex.mobile2015.fragments;

import android.view.View;

class SettingsUsernameClickListener extends butterknife.internal.DebouncingOnClickListener {
	final SettingsFragment fragment;
	final SettingsFragment$$ViewBinder viewBinder;

	SettingsUsernameClickListener(SettingsFragment$$ViewBinder paramSettingsFragment$$ViewBinder, SettingsFragment paramSettingsFragment) {
		this.viewBinder = paramSettingsFragment$$ViewBinder;
		this.fragment = paramSettingsFragment;
	}

	@Override
	public void doClick(View paramView) {
		this.fragment.usernameClicked();
	}
}
