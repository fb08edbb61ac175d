package com.tallerex.mobile2015.fragments;

import android.app.Activity;
import android.content.Context;

import com.tallerex.mobile2015.presenter2.ConnectionPresenter;

import c.b_2;
import e.a.a_2;

/**
 * statusProvider supplies a ConnectionPresenter stored as presenter. Activity and context come
 * from separate providers.
 */
public final class ProfileStatusFragment_MembersInjector implements b_2<ProfileStatusFragment> {
  private final a_2<Activity> activityProvider;
  private final a_2<Context> contextProvider;
  private final a_2<ConnectionPresenter> statusProvider;

  public ProfileStatusFragment_MembersInjector(a_2<Activity> activityProvider, a_2<Context> contextProvider, a_2<ConnectionPresenter> statusProvider) {
    this.activityProvider = activityProvider;
    this.contextProvider = contextProvider;
    this.statusProvider = statusProvider;
  }

  public static b_2<ProfileStatusFragment> create(a_2<Activity> activityProvider, a_2<Context> contextProvider, a_2<ConnectionPresenter> statusProvider) {
    return new ProfileStatusFragment_MembersInjector(activityProvider, contextProvider, statusProvider);
  }

  /**
   * Null throws before any provider runs. Fields are set in the order activity, context,
   * presenter, so a failing get() leaves the rest unset.
   */
  @Override
  public void b(ProfileStatusFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.activity = this.activityProvider.get();
    instance.context = this.contextProvider.get();
    instance.presenter = this.statusProvider.get();
  }
}
