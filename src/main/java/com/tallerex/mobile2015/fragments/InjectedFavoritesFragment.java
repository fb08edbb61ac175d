package com.tallerex.mobile2015.fragments;

import android.os.Bundle;

import com.tallerex.mobile2015.di.components.activity.ActivityComponent;

public class InjectedFavoritesFragment extends FavoritesFragment {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Injected before super.onCreate, so FavoritesFragment's onCreate already sees the fields.
    resolveComponent(ActivityComponent.class).inject(this);
    super.onCreate(savedInstanceState);
  }
}
