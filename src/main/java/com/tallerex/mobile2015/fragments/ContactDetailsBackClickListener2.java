package com.tallerex.mobile2015.fragments;

import android.view.View;

import butterknife.a.b_2;

class ContactDetailsBackClickListener2 extends b_2 {
  final ContactDetailsFragment$$ViewBinder binder;
  final ContactDetailsFragment fragment;

  ContactDetailsBackClickListener2(ContactDetailsFragment$$ViewBinder binder,
      ContactDetailsFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  /**
   * Same target as ContactDetailsBackClickListener: backButtonClicked, whichever view triggers it.
   */
  @Override
  public void a(View view) {
    this.fragment.backButtonClicked();
  }
}
