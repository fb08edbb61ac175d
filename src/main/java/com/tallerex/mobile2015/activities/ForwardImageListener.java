/*
 * Debounced click listener that calls the activity's forwardImageClicked; it also keeps the view
 * binder that created it.
 */
package com.tallerex.mobile2015.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ForwardImageListener extends DebouncingOnClickListener {
final SwyxActivity$$ViewBinder viewBinder;
	final SwyxActivity activity;

	ForwardImageListener(SwyxActivity$$ViewBinder binder, SwyxActivity activity) {
    viewBinder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.forwardImageClicked();
  }
}
