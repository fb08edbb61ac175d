/*
 * Behaves like ContactDetailsBackClickListener: a click that the debouncing base class passes on
 * calls ContactDetailsFragment.backButtonClicked, whatever view was clicked.
 */
package com.tallerex.mobile2015.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ContactDetailsBackClickListener2 extends DebouncingOnClickListener {
  final ContactDetailsFragment$$ViewBinder binder;
  final ContactDetailsFragment fragment;

  ContactDetailsBackClickListener2(ContactDetailsFragment$$ViewBinder binder,
      ContactDetailsFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.backButtonClicked();
  }
}
