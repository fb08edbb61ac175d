/*
 * Runs the local contact load when a subscriber arrives. It emits the updated-contacts wrapper and
 * then the deleted-contacts wrapper, both from the same cut-off, and then completes. It also
 * records the outcome in the stored local contact timestamp, which
 * LocalContactDatasource.getLocalContacts reads as the next cut-off.
 */
package com.tallerex.mobile2015.data.repository.contact;

import com.tallerex.mobile2015.core.exception.AccessDeniedException;
import com.tallerex.mobile2015.data.entity.ContactEntityDatasourceWrapper;

import rx.Observable;
import rx.Subscriber;

class LocalContactsOnSubscribe implements Observable.OnSubscribe<ContactEntityDatasourceWrapper> {
    final LocalContactDatasource repository;
    final Long cutoffTimestamp;

    LocalContactsOnSubscribe(LocalContactDatasource repo, Long cutoffTimestamp) {
        this.repository = repo;
        this.cutoffTimestamp = cutoffTimestamp;
    }

    @Override
    public void call(Subscriber<? super ContactEntityDatasourceWrapper> subscriber) {
        try {
            // cutoffTimestamp is used as a lower bound on the last-updated and deleted timestamps.
            ContactEntityDatasourceWrapper updatedWrapper = repository.getUpdatedContacts(cutoffTimestamp);
            subscriber.onNext(updatedWrapper);

            ContactEntityDatasourceWrapper deletedWrapper = repository.getDeletedContacts(cutoffTimestamp);
            subscriber.onNext(deletedWrapper);

            // The local contact timestamp is the current time after both queries succeed and -1
            // after any failure.
            repository.settings.setLocalContactTimestamp(System.currentTimeMillis());
            subscriber.onCompleted();
        } catch (AccessDeniedException ex) {
            // -1 makes queryContacts skip the timestamp filter, so the next load after an access
            // failure reads everything.
            repository.settings.setLocalContactTimestamp(-1);

            LocalContactDatasource.LOG.debug(ex.getMessage());
            subscriber.onError(ex);
        } catch (Exception e) {
            // Any other failure is handled the same way: full reload next time, then the error
            // goes to the subscriber.
            repository.settings.setLocalContactTimestamp(-1);

            LocalContactDatasource.LOG.debug(e.getMessage());
            subscriber.onError(e);
        }
    }
}
