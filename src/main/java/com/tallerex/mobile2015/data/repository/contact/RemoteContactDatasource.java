/*
 * Supplies contacts and presence from the server through the REST connector held by
 * restServiceHolder. getContacts2 returns an Observable on ContactsOnSubscribe. That calls
 * getUpdatedContacts2 to fetch and tag the server list, then getDeletedContacts2 to find stored
 * SWYX contacts missing from it. getPresence sends the stored REST presence timestamp and, through
 * PresenceTimestampAction, saves each response's timestamp for the next request. The list methods
 * block and cast the held DataStore, so callers must first check that it is a RestConnectorImpl.
 */
package com.tallerex.mobile2015.data.repository.contact;

import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.ContactSource;
import com.tallerex.mobile2015.data.entity.ContactEntityDatasourceWrapper;
import com.tallerex.mobile2015.data.entity.dto.ContactPresenceListDto;
import com.tallerex.mobile2015.data.entity.dto.SwyxContactDeleteDto;
import com.tallerex.mobile2015.data.entity.dto.SwyxContactDto;
import com.tallerex.mobile2015.data.repository.RestConnectorImpl;
import com.tallerex.mobile2015.data.repository.local.ContactRepository;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.model2.ContactListType;
import com.tallerex.mobile2015.contacts.model.SortOrder;
import com.tallerex.mobile2015.repository.DataStore;
import com.tallerex.mobile2015.rx.Provider;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class RemoteContactDatasource implements ContactDatasource {
    static final Log2 LOG = Log2.forClass(RemoteContactDatasource.class);

    /**
     * Read again on every call, so the current DataStore decides each request.
     */
    Provider<DataStore> restServiceHolder;

    AccountSettings settings;

    /**
     * Used only to list the stored SWYX contacts that getDeletedContacts2 compares against.
     */
    private final ContactRepository localContactsRepository;

    public RemoteContactDatasource(Provider<DataStore> restServiceHolder,
                                   AccountSettings settings, ContactRepository repository) {
        this.restServiceHolder = restServiceHolder;
        this.settings = settings;
        this.localContactsRepository = repository;
    }


    private Observable<ContactEntityDatasourceWrapper> getContactsObservable() {
        return Observable.create(new ContactsOnSubscribe(this));
    }

    final List<SwyxContactDto> getUpdatedContacts2() {
        LOG.debug("getUpdatedContacts()");

        // Blocks until the connector's first emission. The cast assumes the caller has already
        // checked the connector type.
        List<SwyxContactDto> swyxContactDtos
                = ((RestConnectorImpl) restServiceHolder.get()).getContactEntities()
                .toBlocking().first();

        for (SwyxContactDto contactDto : swyxContactDtos) {
            contactDto.setContactSource(ContactSource.SWYX);
        }

        return swyxContactDtos;
    }

    @Override
    public ContactSource getContactSource() {
        return ContactSource.SWYX;
    }

    @Override
    public Observable<ContactEntityDatasourceWrapper> getContacts2() {
        LOG.debug("getContacts()");
        return getContactsObservable();
    }

    @Override
    public Observable<ContactPresenceListDto> getPresence() {
        if (restServiceHolder.get() instanceof RestConnectorImpl) {
            // The REST presence timestamp is sent as the presence request's client timestamp.
            long restPresenceTimestamp = settings.getRestPresenceTimestamp();
            return ((RestConnectorImpl) restServiceHolder.get()).getContactPresence(restPresenceTimestamp)
                    .doOnNext(new PresenceTimestampAction(this));
        } else {
            // The error reaches the subscriber instead of being thrown from getPresence.
            return Observable.error(new RuntimeException(
                    "Wrong implementation of RestService used"));
        }
    }

    final List<SwyxContactDeleteDto> getDeletedContacts2(List<SwyxContactDto> contactDtos) {
        LOG.debug("getDeletedContacts()");

        List<SwyxContactDeleteDto> result = new ArrayList<>();

        // Loads the stored contacts of source SWYX for the contacts list type, blocking until the
        // first result.
        List<Contact> contactList = localContactsRepository
                .getFilteredContacts(SortOrder.FIRSTNAME_LASTNAME, "",
                        ContactListType.TYPE_FOR_CONTACTS, ContactSource.SWYX).toBlocking().first();

        // No stored contacts return an empty result without comparing any ids.
        if (contactList.isEmpty()) {
            LOG.debug("No deleted contacts");
            return result;
        } else {
            LOG.debug("Find deleted contacts");

            // Each stored contact is matched against every fetched DTO on both employee id and
            // site id, compared as strings. Example: a stored contact with ids "42" and "1"
            // matches a DTO with employeeId 42 and siteID 1, so it is kept.
            for (Contact contact : contactList) {
                boolean found = false;

                for (SwyxContactDto dto : contactDtos) {
                    if (String.valueOf(dto.getEmployeeId()).equals(contact.getExternalContactId())
                            && String.valueOf(dto.getSiteID()).equals(contact.getExternalSiteId())) {
                        found = true;
                        break;
                    }
                }

                if (!found) {
                    SwyxContactDeleteDto deleteDto = new SwyxContactDeleteDto();
                    // The stored string ids are parsed back to numbers. A non-numeric id throws
                    // NumberFormatException out of this method.
                    deleteDto.setEmployeeId(Long.parseLong(contact.getExternalContactId()));
                    deleteDto.setSiteID(Integer.valueOf(contact.getExternalSiteId()));
                    // The delete DTO takes its source from the stored contact, not from the
                    // fetched list.
                    deleteDto.setContactSource(contact.getSource());
                    result.add(deleteDto);
                }
            }
        }

        return result;
    }

    @Override
    public void reset() {
    }

}
