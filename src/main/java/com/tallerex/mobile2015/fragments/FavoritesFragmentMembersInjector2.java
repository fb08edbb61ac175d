/*
 * Dagger members injector that keeps one provider per field of InjectedFavoritesFragment and fills
 * them when injectMembers is called; the static create factory builds the same object as the
 * constructor, so callers may use either.
 */
package com.tallerex.mobile2015.fragments;

import android.app.Activity;

import com.tallerex.mobile2015.favorites.FavoritesPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injector for InjectedFavoritesFragment. It sets presenter from the presenter provider, then
 * activity from the activity provider.
 */
public final class FavoritesFragmentMembersInjector2 implements MembersInjector<InjectedFavoritesFragment> {

  private final Provider<FavoritesPresenter> presenterProvider;

  private final Provider<Activity> activityProvider;

  public FavoritesFragmentMembersInjector2(
      Provider<FavoritesPresenter> presenterProvider,
      Provider<Activity> activityProvider) {
    this.presenterProvider = presenterProvider;
    this.activityProvider = activityProvider;
  }

  public static MembersInjector<InjectedFavoritesFragment> create(
      Provider<FavoritesPresenter> presenterProvider,
      Provider<Activity> activityProvider) {
    return new FavoritesFragmentMembersInjector2(presenterProvider, activityProvider);
  }

  @Override
  public void injectMembers(InjectedFavoritesFragment instance) {
    // A null target fails fast here, before either provider is asked for anything, so no
    // half-filled fragment can come out of a bad call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    // The activity field is filled from the activity provider and not from the fragment's own
    // getActivity.
    instance.activity = activityProvider.get();
  }
}
