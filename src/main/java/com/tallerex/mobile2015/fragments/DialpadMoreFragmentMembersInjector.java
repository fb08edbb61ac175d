/*
 * Dagger members injector for DialpadMoreFragment that takes one provider per field and sets both
 * fields in injectMembers; create is a static factory for the same constructor.
 */
package com.tallerex.mobile2015.fragments;

import com.tallerex.mobile2015.adapters.DialPadMoreContactsAdapter;
import com.tallerex.mobile2015.dialpad.DialpadPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DialpadMoreFragmentMembersInjector implements MembersInjector<DialpadMoreFragment> {

  private final Provider<DialPadMoreContactsAdapter> adapterProvider;

  private final Provider<DialpadPresenter> contactsProvider;

  public DialpadMoreFragmentMembersInjector(
      Provider<DialPadMoreContactsAdapter> adapterProvider,
      Provider<DialpadPresenter> contactsProvider) {
    this.adapterProvider = adapterProvider;
    this.contactsProvider = contactsProvider;
  }

  public static MembersInjector<DialpadMoreFragment> create(
      Provider<DialPadMoreContactsAdapter> adapterProvider,
      Provider<DialpadPresenter> contactsProvider) {
    return new DialpadMoreFragmentMembersInjector(adapterProvider, contactsProvider);
  }

  @Override
  public void injectMembers(DialpadMoreFragment instance) {
    // A null target fails fast here, before either provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field names do not follow the provider names: adapterProvider fills contactsAdapter and
    // contactsProvider fills the presenter field with a DialpadPresenter.
    instance.contactsAdapter = adapterProvider.get();
    instance.presenter = contactsProvider.get();
  }
}
