package com.tallerex.mobile2015.fragments;

import com.tallerex.mobile2015.adapters.DialPadMoreContactsAdapter;
import com.tallerex.mobile2015.dialpad.DialpadPresenter;

import c.b_2;
import e.a.a_2;

/**
 * Fills a DialpadFragment's adapter and presenter fields from their providers. Each injection
 * calls get() on both providers.
 */
public final class DialpadFragmentMembersInjector
    implements b_2<DialpadFragment> {
  private final a_2<DialPadMoreContactsAdapter> adapterProvider;
  private final a_2<DialpadPresenter> presenterProvider;

  public DialpadFragmentMembersInjector(
      a_2<DialPadMoreContactsAdapter> adapterProvider, a_2<DialpadPresenter> presenterProvider) {
    this.adapterProvider = adapterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static b_2<DialpadFragment> create(
      a_2<DialPadMoreContactsAdapter> adapterProvider, a_2<DialpadPresenter> presenterProvider) {
    return new DialpadFragmentMembersInjector(adapterProvider, presenterProvider);
  }

  @Override
  public void b(DialpadFragment instance) {
    // A null instance is rejected before either provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.contactsAdapter = adapterProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
