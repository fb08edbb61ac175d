/*
 * Fills the activity, context and presenter fields of a ProfileStatusFragment from three
 * providers; the presenter comes from a ConnectionPresenter provider. create mirrors the
 * constructor, and each injectMembers call reads all three providers again.
 */
package com.tallerex.mobile2015.fragments;

import android.app.Activity;
import android.content.Context;

import com.tallerex.mobile2015.presenter2.ConnectionPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ProfileStatusFragment_MembersInjector implements MembersInjector<ProfileStatusFragment> {
  private final Provider<Activity> activityProvider;
  private final Provider<Context> contextProvider;
  private final Provider<ConnectionPresenter> statusProvider;

  public ProfileStatusFragment_MembersInjector(Provider<Activity> activityProvider, Provider<Context> contextProvider, Provider<ConnectionPresenter> statusProvider) {
    this.activityProvider = activityProvider;
    this.contextProvider = contextProvider;
    this.statusProvider = statusProvider;
  }

  public static MembersInjector<ProfileStatusFragment> create(Provider<Activity> activityProvider, Provider<Context> contextProvider, Provider<ConnectionPresenter> statusProvider) {
    return new ProfileStatusFragment_MembersInjector(activityProvider, contextProvider, statusProvider);
  }

  @Override
  public void injectMembers(ProfileStatusFragment instance) {
    // A null fragment throws NullPointerException before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are set in this order. If a provider's get throws, the fields set before it keep
    // their new values and the rest keep their old ones.
    instance.activity = this.activityProvider.get();
    instance.context = this.contextProvider.get();
    instance.presenter = this.statusProvider.get();
  }
}
