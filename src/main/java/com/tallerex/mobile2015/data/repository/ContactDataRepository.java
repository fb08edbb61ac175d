/*
 * Implements the app-level contact repository over a local contact store and a list of contact
 * datasources. Lookups such as getContactByPhone, getRingtone and getFilteredContacts delegate to
 * the store, and most return null, false or an error Observable when the store is null.
 * updateContacts and updatePresenceStatus pull from the datasources, push the results into the
 * store through small helper classes in this package, and post events on the EventBus. Contact
 * writes made through this class go through insertAndNotify, which also refreshes the presence
 * manager's logged-in user when that user is among the written contacts.
 */
package com.tallerex.mobile2015.data.repository;

import android.content.Context;

import com.tallerex.mobile2015.core.eventbus.EventBus;
import com.tallerex.mobile2015.contactimage.ContactImageLoader;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.data.entity.dto.ContactPresenceDto;
import com.tallerex.mobile2015.data.entity.dto.ContactPresenceListDto;
import com.tallerex.mobile2015.data.entity.eventbus.PresenceSyncEvent;
import com.tallerex.mobile2015.data.entity.eventbus.UserModifiedEvent;
import com.tallerex.mobile2015.data.entity.eventbus.UserPresenceSaveEvent;
import com.tallerex.mobile2015.data.entity.mapper.ContactPresenceEntityDataMapper;
import com.tallerex.mobile2015.data.entity.mapper.ContactPresenceStateEntityDataMapper;
import com.tallerex.mobile2015.data.entity.mapper.ContactsEntityListDataMapper;
import com.tallerex.mobile2015.data.repository.contact.ContactDatasource;
import com.tallerex.mobile2015.data.repository.local.ContactRepository;
import com.tallerex.mobile2015.exceptions.ServerException;
import com.tallerex.mobile2015.model2.PeerRole;
import com.tallerex.mobile2015.model2.SyncState;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.ContactDraft;
import com.tallerex.mobile2015.contacts.model.ContactEntry;
import com.tallerex.mobile2015.contacts.model.ContactFilter;
import com.tallerex.mobile2015.contacts.model.ContactSource;
import com.tallerex.mobile2015.contacts.model.ForwardState;
import com.tallerex.mobile2015.contacts.model.PresenceState;
import com.tallerex.mobile2015.model.presence.SettingsEntry;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.repository.PresenceSession;
import com.tallerex.mobile2015.helper.ContactNameFormatter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

public class ContactDataRepository implements com.tallerex.mobile2015.repository.ContactRepository {
    static final Log2 LOG;
    /**
     * Holds a copy of the constructor's list, so later changes to the caller's list do not change
     * which sources are queried.
     */
    private final List<ContactDatasource> contactSources;
    /**
     * Package-visible so that helpers such as ContactChangeHandler can reach it. Most methods
     * check it for null before use.
     */
    final ContactRepository contactStorage;
    /**
     * ModifiedContactsNotifier uses this to sync the image of each changed contact.
     */
    final ContactImageLoader presenceSyncer;
    final PresenceManager presencePolicy;
    /**
     * Used to locate a contact's local image file when the logged-in user changes.
     */
    final Context context;
    private final ContactNameFormatter contactSourceResolver;
    private final PresenceSession presenceState;
    final EventBus eventBus;

    static {
        LOG = Log2.forClass(ContactDataRepository.class);
    }

    /**
     * Arguments are not checked here. A null store is handled later by the null checks, but a null
     * datasource list throws in the ArrayList copy.
     */
    public ContactDataRepository(List<ContactDatasource> list, ContactRepository contactDatastore, ContactImageLoader contactImageLoader, PresenceManager presenceManager, Context context, ContactNameFormatter contactNameFormatter, PresenceSession presenceSession, EventBus eventBus) {
        this.contactSources = new ArrayList(list);
        this.contactStorage = contactDatastore;
        this.presenceSyncer = contactImageLoader;
        this.presencePolicy = presenceManager;
        this.context = context;
        this.contactSourceResolver = contactNameFormatter;
        this.presenceState = presenceSession;
        this.eventBus = eventBus;
    }

    // Lets the helper classes of this package reach the private presence handling.
    static void savePresence(ContactDataRepository repository, ContactPresenceListDto contactPresenceListDto) {
        repository.saveNewPresence(contactPresenceListDto);
    }

    @Override
    public Contact getContact(String str) {
        LOG.debug("getContact() " + str);
        return this.contactStorage.getContactByInternalId(str);
    }

    @Override
    public Observable<Boolean> setAllPresenceOffline() {
        // Without a store this returns false instead of an error.
        if (this.contactStorage != null) {
            return this.contactStorage.setAllPresenceOffline();
        }
        return Observable.just(Boolean.valueOf(false));
    }

    @Override
    public Observable<List<SettingsEntry>> updatePresenceStatus() {
        LOG.debug("updatePresenceStatus()");
        // Builds one presence Observable per datasource and merges them, so emissions interleave
        // as the sources answer. An empty source list gives an Observable that completes at once.
        List arrayList = new ArrayList();
        for (ContactDatasource contactDatasource : this.contactSources) {
            arrayList.add(contactDatasource.getPresence());
        }
        // Each emission first goes to a ContactPresenceAction bound to this repository. Only after
        // that is it mapped to SettingsEntry lists.
        return Observable.merge(arrayList).doOnNext(new ContactPresenceAction(this)).map(ContactPresenceEntityDataMapper.instance());
    }

    // Lets the helper classes of this package reach the private contact insertion.
    static void insertContacts(ContactDataRepository repository, Contact[] contactArr, PeerRole peerRole) {
        repository.insertAndNotify(contactArr, peerRole);
    }

    @Override
    public Observable<List<Contact>> getFilteredContacts(ContactFilter contactFilter) {
        LOG.debug("getContactsFiltered(): " + contactFilter.sources.length);
        // Fails fast with a ServerException while the presence manager has no logged-in user; the store
        // is only queried after this check.
        if (!this.presencePolicy.hasLoggedInUser()) {
            return Observable.error(new ServerException());
        }
        // The filter's sort order, text, options and sources are passed to the store as separate
        // arguments.
        if (this.contactStorage != null) {
            return this.contactStorage.getFilteredContacts(contactFilter.sortOrder, contactFilter.filterText, contactFilter.options, contactFilter.sources);
        }
        return Observable.error(new RuntimeException("no contactDatastorage"));
    }

    @Override
    public void deleteAllContacts() {
        // Does nothing without a store. Otherwise it calls the store, then removes the logged-in
        // user from the presence manager, then resets each datasource, in that order.
        if (this.contactStorage != null) {
            this.contactStorage.getContacts2();
            this.presencePolicy.removeLoggedInUser();
            for (ContactDatasource reset : this.contactSources) {
                reset.reset();
            }
        }
    }

    @Override
    public ContactEntry getRingtone(String str) {
        // Returns null when there is no store.
        if (this.contactStorage != null) {
            return this.contactStorage.getRingtone(str);
        }
        return null;
    }

    @Override
    public Observable<Boolean> updateContacts(List<ContactSource> list) {
        LOG.debug("updateContacts(): " + this.contactSources.size());
        for (ContactDatasource contactDatasource : this.contactSources) {
            // Only sources whose contact source is in the requested list are refreshed, and each
            // runs its own subscription on the io scheduler: the sources block on their requests,
            // whose retries wait on computation threads.
            if (list.contains(contactDatasource.getContactSource())) {
                // Pipeline order: map the raw result to a ContactChange, drop changes without
                // contacts, apply the change to the store, then sync images and post events for
                // the logged-in user. Last, each change is mapped to a Boolean for the subscriber.
                // The store is updated before the notifier runs.
                contactDatasource.getContacts2().subscribeOn(Schedulers.io()).map(ContactsEntityListDataMapper.instance(this.contactSourceResolver)).filter(new NonEmptyContactsFilter(this)).doOnNext(new ContactChangeHandler(this)).doOnNext(new ModifiedContactsNotifier(this)).map(new NotNullFilter(this)).subscribe(new UpdateContactsSubscriber(this), new UpdateContactsErrorAction(this));
            }
        }
        return Observable.just(Boolean.valueOf(true));
    }

    @Override
    public Observable<Boolean> setAllPresenceUndefined() {
        // Delegates to the store's getPresence, or returns false when there is no store.
        if (this.contactStorage != null) {
            return this.contactStorage.getPresence();
        }
        return Observable.just(Boolean.valueOf(false));
    }

    @Override
    public Contact getContactByPhone(String str) {
        if (this.contactStorage != null) {
            return this.contactStorage.getContactByPhone(str);
        }
        return null;
    }

    @Override
    public void save(ContactEntry contactEntry) {
        // The entry is dropped without notice when there is no store.
        if (this.contactStorage != null) {
            this.contactStorage.saveContactRingtone(contactEntry);
        }
    }

    private void saveNewPresence(ContactPresenceListDto contactPresenceListDto) {
        LOG.debug("saveNewPresence(dto list: " + contactPresenceListDto.getList().size() + ")");
        if (this.contactStorage != null) {
            List<ContactPresenceDto> list = contactPresenceListDto.getList();
            List arrayList = new ArrayList();
            // Each DTO is matched to a stored contact by a site key built from its employee id,
            // its site id and ContactSource.SWYX. DTOs without a stored contact are skipped.
            for (ContactPresenceDto contactPresenceDto : list) {
                String buildSiteKey = this.contactSourceResolver.buildSiteKey(contactPresenceDto.getEmployeeId(), contactPresenceDto.getSiteId(), ContactSource.SWYX);
                Contact contactByInternalId = this.contactStorage.getContactByInternalId(buildSiteKey);
                if (contactByInternalId != null) {
                    // For the logged-in user, postPresenceEvent runs before the check on the
                    // session state.
                    if (this.presencePolicy.isLoggedInUser(contactByInternalId)) {
                        postPresenceEvent(new ContactDraft(contactByInternalId));
                        // A valid account keeps its presence unless the session state is still unknown.
                        if (this.presenceState.getPresenceState() != PresenceState.UNKNOWN) {
                            continue;
                        }
                    }
                    // A contact whose DTO has no presence state is still added to the batch and
                    // rewritten unchanged.
                    applyPresence(contactByInternalId, contactPresenceDto);
                    arrayList.add(contactByInternalId);
                }
            }
            // Only a non-empty batch is written and announced. For example, take three DTOs: one
            // has no stored contact, one is the logged-in user while the session state is known,
            // and one is an ordinary contact. They give a batch of one, written as SERVER and
            // followed by a single PresenceSyncEvent.
            if (!arrayList.isEmpty()) {
                insertAndNotify((Contact[]) arrayList.toArray(new Contact[arrayList.size()]), PeerRole.SERVER);
                this.eventBus.sendEvent2(new PresenceSyncEvent());
            }
        }
    }

    private void postPresenceEvent(Contact contact) {
        Contact loggedInUser = this.presencePolicy.getLoggedInUser();
        // The state is read once, so the two checks below are exclusive and exactly one event is
        // posted per call: UserModifiedEvent with the contact's internal id while the state is
        // UNKNOWN, otherwise UserPresenceSaveEvent.
        PresenceState presenceState = this.presenceState.getPresenceState();
        if (presenceState == PresenceState.UNKNOWN) {
            LOG.debug("postUserModifiedEvent");
            this.eventBus.sendEvent2(new UserModifiedEvent(contact.getInternalContactId()));
        }
        if (presenceState != PresenceState.UNKNOWN) {
            LOG.debug("Set presence state after going online " + presenceState);
            // loggedInUser is dereferenced only in this branch.
            LOG.debug("self user presence: " + loggedInUser.getPresenceState().toString());
            this.eventBus.sendEvent2(new UserPresenceSaveEvent());
        }
    }

    /**
     * Leaves the contact unchanged when the DTO has no presence state. Otherwise it sets the
     * mapped state and marks it SETBYSERVER. The user message is replaced only when a status text
     * is present, and forwarding is set to FORWARDING or DISABLED from the flag.
     */
    private void applyPresence(Contact contact, ContactPresenceDto contactPresenceDto) {
        if (contactPresenceDto.getPresenceState() == null) {
            return;
        }
        contact.setPresenceState(ContactPresenceStateEntityDataMapper.transform(contactPresenceDto.getPresenceState()));
        contact.setPresenceStateSync(SyncState.SETBYSERVER);
        if (contactPresenceDto.getPresenceState().getStatusText() != null) {
            contact.setUserMessage(contactPresenceDto.getPresenceState().getStatusText());
        }
        if (contactPresenceDto.getPresenceState().getForwardingEnabled()) {
            contact.setForwardState(ForwardState.FORWARDING);
        } else {
            contact.setForwardState(ForwardState.DISABLED);
        }
    }

    /**
     * Writes all contacts first. Then it hands only the first contact that the presence manager
     * accepts as the logged-in user to setLoggedInUser, wrapped in a new ContactDraft and tagged
     * with peerRole. Any later match is ignored.
     */
    private void insertAndNotify(Contact[] contactArr, PeerRole peerRole) {
        this.contactStorage.insertOrUpdateContacts2(contactArr);
        for (Contact contact : contactArr) {
            if (this.presencePolicy.isLoggedInUser(contact)) {
                this.presencePolicy.setLoggedInUser(new ContactDraft(contact), peerRole);
                return;
            }
        }
    }
}
