/*
 * On subscription, walks the contact's phone numbers. For every one equal to the given number, it
 * copies the favorite flag, sets the favorite sync state, stamps the contact's internal id and
 * persists the number through the repository's contactStorage. Success is then signalled with
 * null.
 */
package com.tallerex.mobile2015.data.repository;

import com.tallerex.mobile2015.model2.SyncState;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.ContactSource;
import com.tallerex.mobile2015.contacts.model.PhoneNumber;

import rx.Single;
import rx.SingleSubscriber;

class UpdatePhoneNumberOnSubscribe implements Single.OnSubscribe<Void> {
  final Contact contact;
  final PhoneNumber phoneNumber;
  final ContactFavoritesRepository repository;

  UpdatePhoneNumberOnSubscribe(ContactFavoritesRepository repository, Contact contact, PhoneNumber phoneNumber) {
    this.repository = repository;
    this.contact = contact;
    this.phoneNumber = phoneNumber;
  }

  @Override public void call(final SingleSubscriber<? super Void> singleSubscriber) {
    for (PhoneNumber savedPhoneNumber : contact.getPhoneNumbers()) {
      if (savedPhoneNumber.equals(phoneNumber)) {
        savedPhoneNumber.setFavorite(phoneNumber.isFavorite());
        // Numbers of contacts whose source is SWYX_GLOBAL or SWYX are marked SETBYCLIENT; numbers
        // from any other source get LOCAL_ONLY.
        savedPhoneNumber.setFavoriteSync((contact.getSource() == ContactSource.SWYX_GLOBAL || contact.getSource() == ContactSource.SWYX)
            ? SyncState.SETBYCLIENT
            : SyncState.LOCAL_ONLY);
        savedPhoneNumber.setInternalContactId(contact.getInternalContactId());
        repository.contactStorage.updateFavorites2(savedPhoneNumber);
      }
    }

    // Success is reported even when no stored number matched. The loop also continues after a
    // match, so every equal number is updated.
    singleSubscriber.onSuccess((Void) null);
  }
}
