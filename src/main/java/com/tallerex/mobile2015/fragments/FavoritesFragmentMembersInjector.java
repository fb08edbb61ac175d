package com.tallerex.mobile2015.fragments;

import android.app.Activity;

import com.tallerex.mobile2015.favorites.FavoritesPresenter;

/**
 * Sets FavoritesFragment's presenter and activity from the two providers.
 */
public final class FavoritesFragmentMembersInjector
    implements c.b_2<FavoritesFragment> {
  private final e.a.a_2<FavoritesPresenter> presenterProvider;

  private final e.a.a_2<Activity> activityProvider;

  public FavoritesFragmentMembersInjector(
      e.a.a_2<FavoritesPresenter> presenterProvider,
      e.a.a_2<Activity> activityProvider) {
    this.presenterProvider = presenterProvider;
    this.activityProvider = activityProvider;
  }

  public static c.b_2<FavoritesFragment> create(
      e.a.a_2<FavoritesPresenter> presenterProvider,
      e.a.a_2<Activity> activityProvider) {
    return new FavoritesFragmentMembersInjector(presenterProvider, activityProvider);
  }

  @Override
  public void b(FavoritesFragment instance) {
    // A null instance is rejected before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() once per field.
    instance.presenter = presenterProvider.get();
    instance.activity = activityProvider.get();
  }
}
