/*
 * Sets the presenter field of a ContactsListFragment from a ContactsPresenter provider. create and
 * the constructor build the same injector, and each injectMembers call asks the provider for a
 * value again.
 */
package com.tallerex.mobile2015.fragments;

import com.tallerex.mobile2015.presenter2.ContactsPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ContactsListFragment_MembersInjector implements MembersInjector<ContactsListFragment> {
  private final Provider<ContactsPresenter> contactsProvider;

  public ContactsListFragment_MembersInjector(Provider<ContactsPresenter> contactsProvider) {
    this.contactsProvider = contactsProvider;
  }

  public static MembersInjector<ContactsListFragment> create(Provider<ContactsPresenter> contactsProvider) {
    return new ContactsListFragment_MembersInjector(contactsProvider);
  }

  @Override
  public void injectMembers(ContactsListFragment instance) {
    // A null fragment throws NullPointerException before contactsProvider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = this.contactsProvider.get();
  }
}
