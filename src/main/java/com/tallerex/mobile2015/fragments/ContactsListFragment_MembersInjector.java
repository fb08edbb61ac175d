package com.tallerex.mobile2015.fragments;

import com.tallerex.mobile2015.presenter2.ContactsPresenter;

import c.b_2;
import e.a.a_2;

/**
 * Sets only the presenter field, from contactsProvider, each time b is called.
 */
public final class ContactsListFragment_MembersInjector implements b_2<ContactsListFragment> {
  private final a_2<ContactsPresenter> contactsProvider;

  public ContactsListFragment_MembersInjector(a_2<ContactsPresenter> contactsProvider) {
    this.contactsProvider = contactsProvider;
  }

  public static b_2<ContactsListFragment> create(a_2<ContactsPresenter> contactsProvider) {
    return new ContactsListFragment_MembersInjector(contactsProvider);
  }

  /**
   * A null instance throws before the provider is touched.
   */
  @Override
  public void b(ContactsListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = this.contactsProvider.get();
  }
}
