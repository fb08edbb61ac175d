/*
 * Click listener, debounced by its Butter Knife base class, that forwards each click to the held
 * fragment's editModeClicked.
 */
package com.tallerex.mobile2015.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FavoritesEditModeListener extends DebouncingOnClickListener {
  final FavoritesFragment$$ViewBinder binder;

  final FavoritesFragment fragment;

  FavoritesEditModeListener(FavoritesFragment$$ViewBinder binder, FavoritesFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // The clicked view is not passed on; the fragment acts on its own state.
    fragment.editModeClicked();
  }
}
