package com.tallerex.mobile2015.data.repository.contact;

import com.tallerex.mobile2015.core.exception.AccessDeniedException;
import com.tallerex.mobile2015.data.entity.ContactEntityDatasourceWrapper;

import rx.Observable;
import rx.Subscriber;

/**
 * Emits the local contact changes since a cut-off timestamp: first the updated contacts, then the
 * deleted ones.
 */
class LocalContactsOnSubscribe implements Observable.OnSubscribe<ContactEntityDatasourceWrapper> {
    final LocalContactDatasource repository;
    final Long contactId;

    LocalContactsOnSubscribe(LocalContactDatasource repo, Long contactId) {
        this.repository = repo;
        this.contactId = contactId;
    }

    @Override
    public void call(Subscriber<? super ContactEntityDatasourceWrapper> subscriber) {
        try {
            // contactId is used as a lower bound on the last-updated and deleted timestamps, not
            // as a contact key.
            ContactEntityDatasourceWrapper updatedWrapper = repository.getUpdatedContacts(contactId);
            subscriber.onNext(updatedWrapper);

            ContactEntityDatasourceWrapper deletedWrapper = repository.getDeletedContacts(contactId);
            subscriber.onNext(deletedWrapper);

            // The local contact timestamp is the current time after both queries succeed and -1
            // after any failure.
            repository.settings.setLocalContactTimestamp(System.currentTimeMillis());
            subscriber.onCompleted();
        } catch (AccessDeniedException ex) {
            repository.settings.setLocalContactTimestamp(-1);

            LocalContactDatasource.LOG.debug(ex.getMessage());
            subscriber.onError(ex);
        } catch (Exception e) {
            repository.settings.setLocalContactTimestamp(-1);

            LocalContactDatasource.LOG.debug(e.getMessage());
            subscriber.onError(e);
        }
    }
}
