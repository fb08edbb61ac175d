/*
 * Loads the phonebook when a subscriber arrives. If the server is supported, it blocks on one
 * phonebook fetch that sends the stored phonebook timestamp. It then always emits an ADD wrapper
 * and a DELETE wrapper, even when either is empty, and completes.
 */
package com.tallerex.mobile2015.data.repository.contact;

import com.tallerex.mobile2015.core.exception.ApiException;
import com.tallerex.mobile2015.data.entity.ContactEntityDatasourceWrapper;
import com.tallerex.mobile2015.data.entity.dto.SwyxPhonebookListDto;
import com.tallerex.mobile2015.data.repository.RestConnectorImpl;
import com.tallerex.mobile2015.model2.ServerProduct;
import com.tallerex.mobile2015.model2.Version;

import rx.Observable;
import rx.Subscriber;

class PhonebookOnSubscribe implements Observable.OnSubscribe<ContactEntityDatasourceWrapper> {
    final PhonebookContactDatasource datasource;

    PhonebookOnSubscribe(PhonebookContactDatasource ds) {
        this.datasource = ds;
    }

    @Override
    public void call(Subscriber<? super ContactEntityDatasourceWrapper> subscriber) {
        Version version = datasource.phonebookRepository.getServiceVersion();
        ServerProduct serverProduct = datasource.settings.getEdition();
        if (datasource.isPhonebookSupported(version, serverProduct)) {

            // The cast is covered by isPhonebookSupported, which requires a RestConnectorImpl.
            SwyxPhonebookListDto swyxPhonebookListDto
                    = ((RestConnectorImpl) datasource.restServiceHolder.get()).getPhonebook(
                    datasource.settings.getPhonebookTimestamp()).toBlocking().first();
            subscriber.onNext(datasource.toContactsWrapper(swyxPhonebookListDto));
            subscriber.onNext(datasource.toDeletedContactsWrapper(swyxPhonebookListDto));
            subscriber.onCompleted();

        } else {
            // An unsupported edition, version or connector ends the stream with an error and emits
            // no wrappers.
            subscriber.onError(new ApiException("Wrong server version for Phonebook Contacts"));
        }

    }
}
