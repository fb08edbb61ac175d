/*
 * Calls ProfileStatusFragment.busyStateClicked for each click that the debouncing base class lets
 * through, without looking at which view was clicked.
 */
package com.tallerex.mobile2015.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProfileStatusBusyClickListener extends DebouncingOnClickListener {
  final ProfileStatusFragment$$ViewBinder binder;
  final ProfileStatusFragment fragment;

  ProfileStatusBusyClickListener(ProfileStatusFragment$$ViewBinder binder,
      ProfileStatusFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.busyStateClicked();
  }
}
