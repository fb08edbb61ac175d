/*
 * A second click path to the same calling action: like DialpadCallingActionClickListener, each
 * debounced click on its view calls DialpadFragment.decideCallingAction, so both views behave
 * identically.
 */
package com.tallerex.mobile2015.fragments;

import android.view.View;

class DialpadCallingActionSecondClickListener extends butterknife.internal.DebouncingOnClickListener {
	final DialpadFragment fragment;
	final DialpadFragment$$ViewBinder viewBinder;

	DialpadCallingActionSecondClickListener(DialpadFragment$$ViewBinder paramDialpadFragment$$ViewBinder, DialpadFragment paramDialpadFragment) {
		this.viewBinder = paramDialpadFragment$$ViewBinder;
		this.fragment = paramDialpadFragment;
	}

	@Override
	public void doClick(View paramView) {
		this.fragment.decideCallingAction();
	}
}
