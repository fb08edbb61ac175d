/*
 * Reads contacts from the server and emits them for RemoteContactDatasource.getContacts2. When a
 * subscriber arrives it fetches the full contact list and emits it as one ADD wrapper. It then
 * compares that list with the stored SWYX contacts and emits a DELETE wrapper for any stored
 * contact the server no longer returns. Both steps block the subscribing thread.
 */
package com.tallerex.mobile2015.data.repository.contact;

import com.tallerex.mobile2015.contacts.model.ChangeType;
import com.tallerex.mobile2015.contacts.model.ContactSource;
import com.tallerex.mobile2015.data.entity.ContactEntityDatasourceWrapper;
import com.tallerex.mobile2015.data.entity.dto.SwyxContactDeleteDto;
import com.tallerex.mobile2015.data.entity.dto.SwyxContactDto;
import com.tallerex.mobile2015.data.repository.RestConnectorImpl;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

class ContactsOnSubscribe implements Observable.OnSubscribe<ContactEntityDatasourceWrapper> {
    final RemoteContactDatasource datasource;

    ContactsOnSubscribe(RemoteContactDatasource datasource) {
        this.datasource = datasource;
    }

    @Override
    public void call(Subscriber<? super ContactEntityDatasourceWrapper> subscriber) {
        // Only RestConnectorImpl offers the contact calls, so without one (before a login) the
        // stream completes with nothing emitted.
        if (datasource.restServiceHolder.get() instanceof RestConnectorImpl) {
            // This fetch has to run before the delete step, because getDeletedContacts2 compares
            // against this list. The cast inside relies on the instanceof check above.
            List<SwyxContactDto> swyxContactList = datasource.getUpdatedContacts2();

            ContactEntityDatasourceWrapper wrapper = new ContactEntityDatasourceWrapper(swyxContactList, ChangeType.ADD, ContactSource.SWYX);
            subscriber.onNext(wrapper);

            List<SwyxContactDeleteDto> deleteDtos = datasource.getDeletedContacts2(swyxContactList);

            // An empty delete list emits nothing, so a subscriber sees one wrapper or two before
            // completion.
            if (!deleteDtos.isEmpty()) {
                wrapper = new ContactEntityDatasourceWrapper(deleteDtos, ChangeType.DELETE, ContactSource.SWYX);
                subscriber.onNext(wrapper);
            }
        }
        subscriber.onCompleted();
    }
}
