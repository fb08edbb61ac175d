package com.tallerex.mobile2015.fragments;

import com.tallerex.mobile2015.profile.ProfilePresenter;

import c.b_2;
import e.a.a_2;

/**
 * Only sets ProfileFragment.presenter, taken from profileManagerProvider on every injection call.
 */
public final class ProfileFragment_MembersInjector implements b_2<ProfileFragment> {
  private final a_2<ProfilePresenter> profileManagerProvider;

  public ProfileFragment_MembersInjector(a_2<ProfilePresenter> profileManagerProvider) {
    this.profileManagerProvider = profileManagerProvider;
  }

  public static b_2<ProfileFragment> create(a_2<ProfilePresenter> profileManagerProvider) {
    return new ProfileFragment_MembersInjector(profileManagerProvider);
  }

  /**
   * Null is rejected with a NullPointerException before the provider is asked.
   */
  @Override
  public void b(ProfileFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = this.profileManagerProvider.get();
  }
}
