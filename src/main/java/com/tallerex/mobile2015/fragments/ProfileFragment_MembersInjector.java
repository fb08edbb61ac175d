/*
 * Sets the presenter of a ProfileFragment from a ProfilePresenter provider; the static create and
 * the constructor give the same injector.
 */
package com.tallerex.mobile2015.fragments;

import com.tallerex.mobile2015.profile.ProfilePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<ProfilePresenter> profileManagerProvider;

  public ProfileFragment_MembersInjector(Provider<ProfilePresenter> profileManagerProvider) {
    this.profileManagerProvider = profileManagerProvider;
  }

  public static MembersInjector<ProfileFragment> create(Provider<ProfilePresenter> profileManagerProvider) {
    return new ProfileFragment_MembersInjector(profileManagerProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    // A null fragment is rejected with NullPointerException before profileManagerProvider is read.
    // Otherwise presenter receives whatever the provider's get returns on this call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = this.profileManagerProvider.get();
  }
}
