/*
 * Passes each click that the debouncing base class lets through on to
 * ContactDetailsFragment.backButtonClicked.
 */
package com.tallerex.mobile2015.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ContactDetailsBackClickListener extends DebouncingOnClickListener {
  final ContactDetailsFragment$$ViewBinder binder;
  final ContactDetailsFragment fragment;

  ContactDetailsBackClickListener(ContactDetailsFragment$$ViewBinder binder,
      ContactDetailsFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // The view argument is not read, so every click that gets through does the same thing.
    this.fragment.backButtonClicked();
  }
}
