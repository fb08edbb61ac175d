/*
 * FavoritesFragment variant that has the host activity's SwyxActivityInjector fill its fields
 * before the superclass's onCreate runs.
 */
package com.tallerex.mobile2015.fragments;

import android.os.Bundle;

import com.tallerex.mobile2015.di.component.SwyxActivityInjector;

public class InjectedFavoritesFragment extends FavoritesFragment {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    resolveComponent(SwyxActivityInjector.class).injectFavoritesFragment(this);
    super.onCreate(savedInstanceState);
  }
}
