/*
 * On a click passed on by the debouncing base class, calls
 * ProfileStatusFragment.dnnotdisturbStateClicked; the clicked view plays no part.
 */
package com.tallerex.mobile2015.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProfileStatusDndClickListener extends DebouncingOnClickListener {
  final ProfileStatusFragment$$ViewBinder binder;
  final ProfileStatusFragment fragment;

  ProfileStatusDndClickListener(ProfileStatusFragment$$ViewBinder binder,
      ProfileStatusFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.dnnotdisturbStateClicked();
  }
}
