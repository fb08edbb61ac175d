/*
 * Dagger members injector that fills a DialpadFragment's contactsAdapter and presenter fields from
 * two providers given at construction. create is a static factory equivalent to the constructor.
 * injectMembers asks each provider once per call, so whether the fragment gets a fresh or a shared
 * object depends on the provider.
 */
package com.tallerex.mobile2015.fragments;

import com.tallerex.mobile2015.adapters.DialPadMoreContactsAdapter;
import com.tallerex.mobile2015.dialpad.DialpadPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DialpadFragmentMembersInjector
    implements MembersInjector<DialpadFragment> {
  private final Provider<DialPadMoreContactsAdapter> adapterProvider;
  private final Provider<DialpadPresenter> presenterProvider;

  public DialpadFragmentMembersInjector(
      Provider<DialPadMoreContactsAdapter> adapterProvider, Provider<DialpadPresenter> presenterProvider) {
    this.adapterProvider = adapterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DialpadFragment> create(
      Provider<DialPadMoreContactsAdapter> adapterProvider, Provider<DialpadPresenter> presenterProvider) {
    return new DialpadFragmentMembersInjector(adapterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(DialpadFragment instance) {
    // The null check comes first, so a null fragment fails before either provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.contactsAdapter = adapterProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
