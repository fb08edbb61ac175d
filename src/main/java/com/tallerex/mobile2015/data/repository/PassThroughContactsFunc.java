/*
 * Rx mapping step that returns the repository's favorite-filtered version of the incoming
 * contacts: the same filtering LoggingContactsFunc applies, without the logging.
 */
package com.tallerex.mobile2015.data.repository;

import com.tallerex.mobile2015.contacts.model.Contact;

import java.util.List;

import rx.functions.Func1;

class PassThroughContactsFunc implements Func1<List<Contact>, List<Contact>> {
  final ContactFavoritesRepository repository;

  PassThroughContactsFunc(ContactFavoritesRepository repository) {
    this.repository = repository;
  }

  @Override public List<Contact> call(List<Contact> contacts) {
    return repository.filterFavoriteContacts(contacts);
  }
}
