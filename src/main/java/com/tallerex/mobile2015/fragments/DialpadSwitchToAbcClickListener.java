/*
 * Calls DialpadFragment.switchToAbc when its view is clicked; the DebouncingOnClickListener base
 * drops rapid repeat clicks before doClick runs.
 */
package com.tallerex.mobile2015.fragments;

import android.view.View;

class DialpadSwitchToAbcClickListener extends butterknife.internal.DebouncingOnClickListener {
	final DialpadFragment fragment;
	final DialpadFragment$$ViewBinder viewBinder;

	DialpadSwitchToAbcClickListener(DialpadFragment$$ViewBinder paramDialpadFragment$$ViewBinder,
			DialpadFragment paramDialpadFragment) {
		this.viewBinder = paramDialpadFragment$$ViewBinder;
		this.fragment = paramDialpadFragment;
	}

	@Override
	public void doClick(View paramView) {
		this.fragment.switchToAbc();
	}
}
