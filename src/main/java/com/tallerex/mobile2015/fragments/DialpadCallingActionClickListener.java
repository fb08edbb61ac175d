/*
 * Runs DialpadFragment.decideCallingAction when its view is clicked; ButterKnife's
 * DebouncingOnClickListener drops a repeat click that arrives before the previous one is released.
 */
package com.tallerex.mobile2015.fragments;

import android.view.View;

class DialpadCallingActionClickListener extends butterknife.internal.DebouncingOnClickListener {
	final DialpadFragment fragment;
	final DialpadFragment$$ViewBinder viewBinder;

	DialpadCallingActionClickListener(DialpadFragment$$ViewBinder paramDialpadFragment$$ViewBinder, DialpadFragment paramDialpadFragment) {
		this.viewBinder = paramDialpadFragment$$ViewBinder;
		this.fragment = paramDialpadFragment;
	}

	@Override
	public void doClick(View paramView) {
		this.fragment.decideCallingAction();
	}
}
