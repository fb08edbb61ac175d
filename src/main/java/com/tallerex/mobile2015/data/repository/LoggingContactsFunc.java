/*
 * Rx mapping step that narrows a contact list to the repository's favorites through
 * filterFavoriteContacts and logs how many remain before returning that filtered list.
 */
package com.tallerex.mobile2015.data.repository;

import com.tallerex.mobile2015.contacts.model.Contact;

import java.util.List;

import rx.functions.Func1;

class LoggingContactsFunc implements Func1<List<Contact>, List<Contact>> {
  final ContactFavoritesRepository repository;

  LoggingContactsFunc(ContactFavoritesRepository repository) {
    this.repository = repository;
  }

  @Override public List<Contact> call(List<Contact> contacts) {
    List<Contact> filteredFavoriteContacts = repository.filterFavoriteContacts(contacts);
    ContactFavoritesRepository.LOG.debug("all favorites: " + filteredFavoriteContacts.size());
    return filteredFavoriteContacts;
  }
}
