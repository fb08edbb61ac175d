/*
 * Supplies the server's global phonebook as contact wrappers tagged SWYX_GLOBAL. getContacts2
 * returns an Observable on PhonebookOnSubscribe. That checks isPhonebookSupported against the
 * presence session's service version and the account edition, then fetches one phonebook list.
 * toContactsWrapper turns the list into an ADD wrapper of visible entries, and
 * toDeletedContactsWrapper turns its removed ids into a DELETE wrapper. Presence never emits and
 * reset does nothing.
 */
package com.tallerex.mobile2015.data.repository.contact;

import com.tallerex.mobile2015.contacts.model.ChangeType;
import com.tallerex.mobile2015.contacts.model.ContactSource;
import com.tallerex.mobile2015.data.entity.ContactEntityDatasourceWrapper;
import com.tallerex.mobile2015.data.entity.dto.ContactPresenceListDto;
import com.tallerex.mobile2015.data.entity.dto.SwyxPhonebookDeleteDto;
import com.tallerex.mobile2015.data.entity.dto.SwyxPhonebookDto;
import com.tallerex.mobile2015.data.entity.dto.SwyxPhonebookListDto;
import com.tallerex.mobile2015.data.repository.RestConnectorImpl;
import com.tallerex.mobile2015.data.restservice.PagingDefaults;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.model2.ServerProduct;
import com.tallerex.mobile2015.model2.Version;
import com.tallerex.mobile2015.repository.DataStore;
import com.tallerex.mobile2015.repository.PresenceSession;
import com.tallerex.mobile2015.rx.Provider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;

public class PhonebookContactDatasource implements ContactDatasource {
    private static final Log2 LOG = Log2.forClass(PhonebookContactDatasource.class);

    /**
     * The provider is read on every check and fetch rather than cached, so the current DataStore
     * decides support.
     */
    Provider<DataStore> restServiceHolder;

    AccountSettings settings;

    final PresenceSession phonebookRepository;

    public PhonebookContactDatasource(Provider<DataStore> restServiceHolder,
                                      AccountSettings settings,
                                      PresenceSession contactRepository) {
        this.restServiceHolder = restServiceHolder;
        this.settings = settings;
        this.phonebookRepository = contactRepository;
    }

    @Override
    public ContactSource getContactSource() {
        return ContactSource.SWYX_GLOBAL;
    }

    public Observable<ContactEntityDatasourceWrapper> getPhonebookContacts() {
        return Observable.create(new PhonebookOnSubscribe(this));
    }

    @Override
    public Observable<ContactEntityDatasourceWrapper> getContacts2() {
        return getPhonebookContacts();
    }

    /**
     * The entries are copied into a new list before hidden ones are removed, so the DTO's own list
     * is left unchanged. Example: three entries with one hidden yield an ADD wrapper of two.
     */
    final ContactEntityDatasourceWrapper toContactsWrapper(SwyxPhonebookListDto list) {
        List subList = new ArrayList();
        subList.addAll(list.getPhonebookList());

        for (Iterator iterator = subList.iterator(); iterator.hasNext(); ) {
            SwyxPhonebookDto contact = (SwyxPhonebookDto) iterator.next();

            if (contact.isHidden()) {
                iterator.remove();
            }
        }

        return new ContactEntityDatasourceWrapper(subList, ChangeType.ADD, ContactSource.SWYX_GLOBAL);
    }

    /**
     * Two editions qualify for any version. Two others qualify only when
     * PagingDefaults.compactPaging.isOlderThan(profile) holds. In every case the held DataStore
     * must be a RestConnectorImpl, because PhonebookOnSubscribe casts it to one.
     */
    final boolean isPhonebookSupported(Version profile, ServerProduct serverProduct) {
        return (serverProduct == ServerProduct.SWYXWAREADVANCE
                || serverProduct == ServerProduct.DEUTSCHLANDLANSWYX
                || (serverProduct == ServerProduct.SWYXWARE
                && PagingDefaults.compactPaging.isOlderThan(profile))
                || (serverProduct == ServerProduct.NETPHONE
                && PagingDefaults.compactPaging.isOlderThan(profile))
        )

                && restServiceHolder.get() instanceof RestConnectorImpl;
    }

    /**
     * Each removed id becomes a delete DTO that carries only its contact id. An empty id list
     * still produces an empty DELETE wrapper.
     */
    final ContactEntityDatasourceWrapper toDeletedContactsWrapper(SwyxPhonebookListDto swyxPhonebookListDto) {
        List<SwyxPhonebookDto> deletedList = new ArrayList<>();

        for (Long id : swyxPhonebookListDto.getRemoveIds()) {
            SwyxPhonebookDto contact = new SwyxPhonebookDeleteDto();
            contact.setContactId(id);
            deletedList.add(contact);
        }

        LOG.debug("Deleted contacts: " + deletedList.size());

        return new ContactEntityDatasourceWrapper(deletedList, ChangeType.DELETE, ContactSource.SWYX_GLOBAL);
    }

    @Override
    public Observable<ContactPresenceListDto> getPresence() {
        // The returned Observable emits nothing and never completes or fails, so a subscriber
        // waiting for it keeps waiting.
        return Observable.never();
    }

    @Override
    public void reset() {
    }

}
