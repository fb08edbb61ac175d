/*
 * Fills a FavoritesFragment's presenter and activity fields from two providers given at
 * construction, following dagger's MembersInjector contract. create is a static factory that just
 * calls the constructor. injectMembers asks each provider for a value on every call, so whether
 * instances are shared depends on how the providers are scoped.
 */
package com.tallerex.mobile2015.fragments;

import android.app.Activity;

import com.tallerex.mobile2015.favorites.FavoritesPresenter;

public final class FavoritesFragmentMembersInjector
    implements dagger.MembersInjector<FavoritesFragment> {
  private final javax.inject.Provider<FavoritesPresenter> presenterProvider;

  private final javax.inject.Provider<Activity> activityProvider;

  public FavoritesFragmentMembersInjector(
      javax.inject.Provider<FavoritesPresenter> presenterProvider,
      javax.inject.Provider<Activity> activityProvider) {
    this.presenterProvider = presenterProvider;
    this.activityProvider = activityProvider;
  }

  public static dagger.MembersInjector<FavoritesFragment> create(
      javax.inject.Provider<FavoritesPresenter> presenterProvider,
      javax.inject.Provider<Activity> activityProvider) {
    return new FavoritesFragmentMembersInjector(presenterProvider, activityProvider);
  }

  @Override
  public void injectMembers(FavoritesFragment instance) {
    // A null fragment fails fast with a NullPointerException before either provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.activity = activityProvider.get();
  }
}
