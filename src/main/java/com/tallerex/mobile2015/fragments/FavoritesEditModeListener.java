package com.tallerex.mobile2015.fragments;

import android.view.View;

import butterknife.a.b_2;

/**
 * Forwards every click to FavoritesFragment.editModeClicked, ignoring the clicked view.
 */
class FavoritesEditModeListener extends b_2 {
  final FavoritesFragment$$ViewBinder binder;

  final FavoritesFragment fragment;

  FavoritesEditModeListener(FavoritesFragment$$ViewBinder binder, FavoritesFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void a(View view) {
    fragment.editModeClicked();
  }
}
