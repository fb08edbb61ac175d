package com.tallerex.mobile2015.data.repository;

import com.tallerex.mobile2015.core.exception.ApiException;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.data.repository.local.ContactRepository;
import com.tallerex.mobile2015.domain.exceptions.connection.NotLoggedInException;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.model2.SyncState;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.ContactSource;
import com.tallerex.mobile2015.contacts.model.PhoneNumber;
import com.tallerex.mobile2015.contacts.model.SortOrder;
import com.tallerex.mobile2015.favorite.Favorite;
import com.tallerex.mobile2015.favorite.FavoriteChange;
import com.tallerex.mobile2015.repository.DataStore;
import com.tallerex.mobile2015.repository.GroupRepository;
import com.tallerex.mobile2015.rx.Provider;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Single;

/**
 * A virtual Contact Group
 *
 * Contains a list with favorite contacts and aligns changes with the local storage and rest
 * service.
 */
public class ContactFavoritesRepository implements GroupRepository {

    /**
     * Shared with the package's helper functions, which log through this logger.
     */
    static final Log2 LOG = Log2.forClass(ContactFavoritesRepository.class);

    /** the local storage containing the favorites. */
    final ContactRepository contactStorage;

    /** Is needed to get a link to the REST service for the sync actions */
    private final Provider<DataStore> restConnectorProvider;

    AccountSettings settings;

    public ContactFavoritesRepository(
            Provider<DataStore> restConnector,
            ContactRepository contactStorage,
            AccountSettings settings) {

        this.contactStorage = contactStorage;
        this.restConnectorProvider = restConnector;
        this.settings = settings;
    }

    /**
     * Fetches the local favorites and sends them to the rest service.
     */
    final Observable<FavoriteChange> fetchFavorites() {
        // the REST connector may be missing
        final DataStore restStorage = restConnectorProvider.get();
        // The connector is looked up when fetchFavorites is called, not on subscription; if it is
        // missing, the returned Observable only fails.
        if (restStorage == null) {
            return Observable.error(new Throwable("RestService not available."));
        }

        // Null lists are filtered out before mapping. Each resulting change is put using the
        // connector captured above, and errors from any earlier step reach the error action.
        return fetchContacts(SortOrder.FIRSTNAME_LASTNAME)
                .filter(new ListPresenceFilter(this))
                .flatMap(new FavoritesSender(this))
                .doOnNext(new FavoritesPutAction(this, restStorage))
                .doOnError(new FavoritesPutErrorAction(this));
    }

    /**
     * Fetch a list of PhoneNumber containing all isFavorite phone numbers from the contact storage.
     * @return a List of PhoneNumbers that are local favorites.
     */
    private List<PhoneNumber> fetchLocalFavorites() {
        // Blocks the caller until storage emits its first list; if the source completes without a
        // list, first() throws.
        return fetchContacts(SortOrder.FIRSTNAME_LASTNAME)
                .map(new PhoneNumberExtractor(this))
                .toBlocking()
                .first();
    }

    @Override
    public Observable<List<Contact>> getFavoriteContacts(SortOrder sortOrder) {

        // Without storage the caller gets a failing Observable instead of null.
        if (contactStorage != null) {

            Observable<List<Contact>> observable;
            // With local contacts enabled STANDARD_SOURCES are queried, otherwise SWYX_AND_XING_SOURCES.
            // The favorites sync in fetchContacts ignores this setting.
            if (settings.isLocalContactsEnabled()) {
                observable = contactStorage.getFavoriteContacts(sortOrder, ContactSource.STANDARD_SOURCES);
            }
            else {
                observable = contactStorage.getFavoriteContacts(sortOrder, ContactSource.SWYX_AND_XING_SOURCES);
            }
            return observable.map(new LoggingContactsFunc(this));
        } else {
            return Observable.error(new RuntimeException("no contactDatastorage"));
        }
    }

    /**
     * Updates the sync state of a PhoneNumber that the REST service reports as favorite.
     *
     * @param phoneNumber the PhoneNumber of which the local state is set.
     */
    void syncStateFromServer(PhoneNumber phoneNumber) {
        // A null sync state throws from the switch; any state not listed here is left unchanged.
        // Round trip example: SETBYCLIENT becomes SENDTOSERVER, and the next report of the same
        // number moves it to CONFIMEDBYSERVER.
        switch (phoneNumber.getFavoriteSync()) {
            case UNKNOWN:
                // Not known locally yet, so the server's favorite is taken over and marked favorite.
                phoneNumber.setFavoriteSync(SyncState.SETBYSERVER);
                phoneNumber.setFavorite(true);
                break;
            case SETBYCLIENT:
                phoneNumber.setFavoriteSync(SyncState.SENDTOSERVER);
                break;
            case SETBYSERVER:
                // accept the server state
                phoneNumber.setFavorite(true);
                break;
            case CONFIMEDBYSERVER:
                // accept the server state
                phoneNumber.setFavorite(true);
                break;
            case SENDTOSERVER:
                // State from local is same as from server so local is confirmed
                LOG.debug("Server sends same isFavorite state so client state is confirmed.");
                phoneNumber.setFavoriteSync(SyncState.CONFIMEDBYSERVER);
                break;
        }
    }

    /**
     * Updates the given phone number of a contact.
     *
     * @param phoneNumber a PhoneNumber
     */
    @Override
    public Observable<Void> updateFavorite(Contact contact, PhoneNumber phoneNumber) {
        // Single.create defers the update until something subscribes.
        return Single.create(new UpdatePhoneNumberOnSubscribe(this, contact, phoneNumber))
                .toObservable();
    }

    /**
     * Syncs the favorites with the REST service.
     *
     * @return an Observable with a Boolean value or an error
     */
    @Override
    public synchronized Observable<Boolean> syncFavorites() {
        // The lock covers only building the chain; REST items are processed after this method has
        // returned, outside the lock.
        LOG.debug("------sync()------");

        DataStore restStorage = restConnectorProvider.get();
        if (restStorage != null) {
            // Checked once when the chain is built, not for each emission of REST items.
            if (!contactStorage.hasSwyxContacts()) {
                LOG.error("Can't sync favorites before fetching swyx contacts");
                return Observable.error(new ApiException("Can't sync favorites before fetching swyx contacts"));
            }

            return restStorage
                             .getFavorites()
                             .map(new AlignmentCheckFunc(this))
                             .map(new FavoritesAlignmentFunc(this));
        } else {
            LOG.error("restConnector null");
            // A missing connector is reported as not logged in, whereas fetchFavorites reports a
            // plain Throwable.
            return Observable.error(new NotLoggedInException());
        }
    }

    /**
     * Removes contacts without favorite numbers and packs each favorite number into its own contact object
     * @param contacts the list of contacts and their phone number to be packed
     * @return the filtered list of contacts
     */
    List<Contact> filterFavoriteContacts(List<Contact> contacts) {
        // A null list gives an empty result. Each favorite number yields its own one-number
        // contact: a contact with two favorite numbers appears twice, and one without favorite
        // numbers does not appear.
        List<Contact> filteredContacts = new ArrayList<>();
        if (contacts == null) {
            return filteredContacts;
        }

        // Store only favorites in a separate list
        for (Contact c : contacts) {
            for (PhoneNumber pn : c.getPhoneNumbers()) {
                if (pn.isFavorite()) {
                    Contact favorite = new Contact(c);
                    favorite.getPhoneNumbers().clear();
                    favorite.getPhoneNumbers().add(pn);
                    filteredContacts.add(favorite);
                }
            }
        }

        return filteredContacts;
    }

    /**
     * Fetches the favorite contacts of the swyx sources from the contact storage.
     *
     * @return Observable with the list of contacts
     */
    private Observable<List<Contact>> fetchContacts(SortOrder sortOrder) {
        // Always limited to SWYX_SOURCES, regardless of the local contacts setting used by getFavoriteContacts.
        if (contactStorage != null) {
            return contactStorage
                    .getFavoriteContacts(sortOrder, ContactSource.SWYX_SOURCES)
                    .map(new PassThroughContactsFunc(this));
        } else {
            return Observable.error(new RuntimeException("no contactDatastorage"));
        }
    }

    /**
     * Align list of local favorite phone numbers with a list of phone numbers from the
     * REST service.
     *
     * Takes two lists of favorite phone numbers - local and remote - and aligns them.
     * Returns true if the list from REST is empty or at least one favorite from REST
     * was found in the local contacts.
     *
     * @param restPhoneNumbers  favorite list from REST
     * @return a Boolean indicating the success of alignment
     */
    synchronized Boolean alignFavoritesWithRest(List<Favorite> restPhoneNumbers) {
        // restPhoneNumbers must not be null. Example: REST reports A and B and only B exists
        // locally, so the result is true. REST reports only A and it is not found, so the result
        // is false.
        LOG.debug("--> alignFavoritesWithRest: favorites REST:" + restPhoneNumbers.toString());

        // an empty list from REST counts as aligned
        boolean ok = restPhoneNumbers.isEmpty();

        // Fetched before the loop. Every number matched from REST is removed, so the list ends up
        // holding the local favorites that REST did not report.
        List<PhoneNumber> localPhoneNumbers = fetchLocalFavorites();

        LOG.debug("favorites local:" + localPhoneNumbers.toString());
        List<PhoneNumber> containedPhoneNumbers = new ArrayList<>();

        for (Favorite favorite : restPhoneNumbers) {
            String number = favorite.getNumber();
            // try to get contact from number
            Contact c = contactStorage.getContactByPhone(number);
            if (c != null) {
                // select the phone number from contact
                PhoneNumber phoneNumber = c.getPhoneNumbers().findByNumber(number);
                if (phoneNumber != null) {
                    LOG.debug("-> before syncStateFromServer for" + phoneNumber.getNumber() + " - " + phoneNumber.getFavoriteSync() + " - is:" + phoneNumber.isFavorite());
                    syncStateFromServer(phoneNumber);
                    // A missing REST id is stored as an empty string, never as null.
                    phoneNumber.setFavoriteId(favorite.getFavoriteId() == null ? "" : favorite.getFavoriteId().toString());
                    LOG.debug("-> syncStateFromServer for " + phoneNumber.getNumber() + " - " + phoneNumber.getFavoriteSync() + " - is:" + phoneNumber.isFavorite());

                    // remember the phone number as known to REST
                    containedPhoneNumbers.add(phoneNumber);
                    // Removal goes by PhoneNumber.equals, since this instance comes from a
                    // different lookup than the local list.
                    localPhoneNumbers.remove(phoneNumber);
                    ok = true;
                } else {
                    LOG.debug("Favorite number " + number + " not found in local contacts");
                }
            } else {
                LOG.debug("No contact for " + number + " found");
            }
        }

        // Only numbers that REST did not report reach syncStateFromLocal; matched ones were
        // already handled by syncStateFromServer.
        LOG.debug("--syncStateFromLocal for " + localPhoneNumbers.size() + " local favorites.");
        // now we sync the local favorites not reported by REST
        for (PhoneNumber p : localPhoneNumbers) {
            LOG.debug("<- before syncStateFromLocal for " + p.getNumber() + " - " + p.getFavoriteSync() + " - is:" + p.isFavorite());
            syncStateFromLocal(p);
            LOG.debug("<- syncStateFromLocal for " + p.getNumber() + " - " + p.getFavoriteSync() + " - is:" + p.isFavorite());
        }

        // put all changes into contact storage
        LOG.debug("updateFavorites with " + containedPhoneNumbers.size() + " rest favorites.");
        // put all phoneNumbers contained also on rest
        contactStorage.updateFavorites2(containedPhoneNumbers.toArray(
                new PhoneNumber[containedPhoneNumbers.size()]));
        // Written in a second call after the REST-matched numbers; either call can receive an
        // empty array.
        LOG.debug("updateFavorites with " + localPhoneNumbers.size() + " local favorites.");
        // put the rest of the local phoneNumbers
        contactStorage.updateFavorites2(localPhoneNumbers.toArray(
                new PhoneNumber[localPhoneNumbers.size()]));

        return ok;
    }

    /**
     * Updates the sync state of a local favorite that the REST service did not report.
     *
     * @param phoneNumber the PhoneNumber of which the local state is set.
     */
    void syncStateFromLocal(PhoneNumber phoneNumber) {
        // SENDTOSERVER is not listed, so it stays as it is until REST reports the number. Example:
        // a CONFIMEDBYSERVER number missing from REST drops back to SETBYSERVER and loses its
        // favorite flag. UNKNOWN becomes SETBYSERVER without touching the favorite flag.
        switch (phoneNumber.getFavoriteSync()) {
            case UNKNOWN:
                phoneNumber.setFavoriteSync(SyncState.SETBYSERVER);
                break;
            case SETBYCLIENT:
                phoneNumber.setFavoriteSync(SyncState.SENDTOSERVER);
                break;
            case SETBYSERVER:
                // Was set by server but was not fetched.
                phoneNumber.setFavoriteSync(SyncState.SETBYSERVER);
                phoneNumber.setFavorite(false);
                break;
            case CONFIMEDBYSERVER:
                phoneNumber.setFavoriteSync(SyncState.SETBYSERVER);
                phoneNumber.setFavorite(false);
                break;
        }

    }
}
