/*
 * Debounced click listener that calls the activity's profileImageClicked; it also keeps the view
 * binder that created it.
 */
package com.tallerex.mobile2015.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProfileImageListener extends DebouncingOnClickListener {
final SwyxActivity$$ViewBinder viewBinder;
	final SwyxActivity activity;

	ProfileImageListener(SwyxActivity$$ViewBinder binder, SwyxActivity activity) {
    viewBinder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.profileImageClicked();
  }
}
