/*
 * Dagger members injector that fills a ContactsModeFragment's presenter field from a
 * ContactsPresenter provider, with the static create factory building the same object as the
 * constructor.
 */
package com.tallerex.mobile2015.fragments;

import com.tallerex.mobile2015.presenter2.ContactsPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ConfigurableFragmentMembersInjector implements MembersInjector<ContactsModeFragment> {

  private final Provider<ContactsPresenter> configProvider;

  public ConfigurableFragmentMembersInjector(Provider<ContactsPresenter> configProvider) {
    this.configProvider = configProvider;
  }

  public static MembersInjector<ContactsModeFragment> create(Provider<ContactsPresenter> configProvider) {
    return new ConfigurableFragmentMembersInjector(configProvider);
  }

  @Override
  public void injectMembers(ContactsModeFragment instance) {
    // A null target fails fast here, before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on every injection, so whether two fragments share one presenter
    // depends on the provider's scoping.
    instance.presenter = configProvider.get();
  }
}
