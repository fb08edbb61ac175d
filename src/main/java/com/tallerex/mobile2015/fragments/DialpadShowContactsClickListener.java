/*
 * Opens the fragment's found-contacts dialog through showContactsFoundDialog on each click that
 * the inherited debouncing lets through to doClick.
 */
package com.tallerex.mobile2015.fragments;

import android.view.View;

class DialpadShowContactsClickListener extends butterknife.internal.DebouncingOnClickListener {
	final DialpadFragment fragment;
	final DialpadFragment$$ViewBinder viewBinder;

	DialpadShowContactsClickListener(
			DialpadFragment$$ViewBinder paramDialpadFragment$$ViewBinder,
			DialpadFragment paramDialpadFragment) {
		this.viewBinder = paramDialpadFragment$$ViewBinder;
		this.fragment = paramDialpadFragment;
	}

	@Override
	public void doClick(View paramView) {
		this.fragment.showContactsFoundDialog();
	}
}
