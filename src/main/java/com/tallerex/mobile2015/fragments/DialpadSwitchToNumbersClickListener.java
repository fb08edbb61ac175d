/*
 * Calls DialpadFragment.switchToNumbers on each debounced click, so it is the counterpart of
 * DialpadSwitchToAbcClickListener, with both holding the fragment from construction.
 */
package com.tallerex.mobile2015.fragments;

import android.view.View;

class DialpadSwitchToNumbersClickListener extends butterknife.internal.DebouncingOnClickListener {
	final DialpadFragment fragment;
	final DialpadFragment$$ViewBinder viewBinder;

	DialpadSwitchToNumbersClickListener(DialpadFragment$$ViewBinder paramDialpadFragment$$ViewBinder, DialpadFragment paramDialpadFragment) {
		this.viewBinder = paramDialpadFragment$$ViewBinder;
		this.fragment = paramDialpadFragment;
	}

	@Override
	public void doClick(View paramView) {
		this.fragment.switchToNumbers();
	}
}
