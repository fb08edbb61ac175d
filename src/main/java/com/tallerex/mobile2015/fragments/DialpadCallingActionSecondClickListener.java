package com.tallerex.mobile2015.fragments;

import android.view.View;

/**
 * Same action as DialpadCallingActionClickListener, so both bound views must behave identically
 * when tapped.
 */
class DialpadCallingActionSecondClickListener extends butterknife.a.b_2 {
	final DialpadFragment fragment;
	final DialpadFragment$$ViewBinder viewBinder;

	DialpadCallingActionSecondClickListener(DialpadFragment$$ViewBinder paramDialpadFragment$$ViewBinder, DialpadFragment paramDialpadFragment) {
		this.viewBinder = paramDialpadFragment$$ViewBinder;
		this.fragment = paramDialpadFragment;
	}

	@Override
	public void a(View paramView) {
		this.fragment.decideCallingAction();
	}
}
