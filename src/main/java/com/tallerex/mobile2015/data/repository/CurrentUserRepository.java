/*
 * Holds the signed-in user in a PresenceSession cache and tells listeners about changes through a
 * PublishSubject of Boolean events. fetchLoggedInUser clears the cache and, when the provider
 * yields a DataStore, maps that store's account settings stream through ContactSaveFunc,
 * ContactMapperFunc and RepositoryEventForwarder, each given this repository. Client edits to
 * presence or user message mark that field SETBYCLIENT and go through setLoggedInUser with the
 * CLIENT role, which always emits an event. saveLoggedInUser caches the contact first and then
 * uses the SERVER role, which emits only when attributes differ. Location and greeting settings
 * live in fields filled by storeLocation.
 */
package com.tallerex.mobile2015.data.repository;

import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.platform.mapper.ContactMapper;
import com.tallerex.mobile2015.helper.ContactNameFormatter;
import com.tallerex.mobile2015.model2.GreetingConfig;
import com.tallerex.mobile2015.model2.PeerRole;
import com.tallerex.mobile2015.model2.ServerConfig;
import com.tallerex.mobile2015.model2.SyncState;
import com.tallerex.mobile2015.model2.Version;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.ContactDraft;
import com.tallerex.mobile2015.contacts.model.ContactSource;
import com.tallerex.mobile2015.contacts.model.PresenceState;
import com.tallerex.mobile2015.rx.Provider;
import com.tallerex.mobile2015.repository.DataStore;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.repository.PresenceSession;

import rx.Observable;
import rx.subjects.PublishSubject;

public class CurrentUserRepository implements PresenceManager {
    private static final Log2 LOG = Log2.forClass(CurrentUserRepository.class);

    private final Provider<DataStore> serviceProvider;
    /**
     * A PublishSubject delivers only events emitted after a subscriber joins and replays nothing,
     * so a listener must subscribe before a change to see it.
     */
    private PublishSubject<Boolean> userChangedSubject;
    final PresenceSession userCache;
    final ContactMapper entityMapper;
    /**
     * Only storeLocation sets this and clearLoggedInUser resets it to null, so getLocation returns
     * null until storeLocation runs after the latest clearing fetch.
     */
    private ServerConfig location;
    ContactNameFormatter dataSource;
    private GreetingConfig locationSettings;

    public CurrentUserRepository(Provider<DataStore> serviceProvider, PresenceSession userCache, ContactNameFormatter dataSource) {
        userChangedSubject = PublishSubject.create();
        this.serviceProvider = serviceProvider;
        this.userCache = userCache;
        this.entityMapper = new ContactMapper();
        this.dataSource = dataSource;
    }

    private void notifyUserChanged() {
        LOG.info("publishUserChangedEvent()");
        userChangedSubject.onNext(true);
    }

    /**
     * Unlike removeLoggedInUser, this emits no change event; it also drops the stored location and
     * greeting settings.
     */
    private void clearLoggedInUser() {
        userCache.removeCurrentUser();
        location = null;
        locationSettings = null;
    }

    @Override
    public boolean hasLoggedInUser() {
        return userCache.getCurrentUser() != null;
    }


    @Override
    public Observable<ContactDraft> fetchLoggedInUser() {
        LOG.debug("is logged in user: " + (userCache.getCurrentUser() != null));

        // The cached user is dropped when this method is called, not when the stream is
        // subscribed, so getLoggedInUser returns null until the pipeline stores a new user. The
        // cached user is returned only when no DataStore is available; with neither, an error
        // stream is returned.
        if (serviceProvider.get() != null) {
            clearLoggedInUser();
            return serviceProvider.get().observeAccountSettings()
                    .map(new ContactSaveFunc(this))
                    .map(new ContactMapperFunc(this))
                    .doOnNext(new RepositoryEventForwarder(this));
        } else if (userCache.getCurrentUser() != null) {
            return Observable.just(userCache.getCurrentUser());
        } else {
            return Observable.error(new Throwable("RestService not available."));
        }
    }

    @Override
    public void removeLoggedInUser() {
        LOG.info("removeLoggedInUser()");
        userCache.removeCurrentUser();
        notifyUserChanged();
    }

    @Override
    public Observable<Boolean> observeLoggedInUserChanged() {
        return userChangedSubject.asObservable();
    }

    @Override
    public ServerConfig getLocation() {
        return location;
    }

    /**
     * Returns UNKNOWN instead of failing when no user is cached.
     */
    @Override
    public PresenceState getPresenceState() {
        if (userCache.getCurrentUser() != null) {
            return userCache.getCurrentUser().getPresenceState();
        } else {
            return PresenceState.UNKNOWN;
        }
    }

    @Override
    public String getImageUri() {
        return userCache.getImageUri();
    }

    @Override
    public ContactDraft getLoggedInUser() {
        return userCache.getCurrentUser();
    }

    @Override
    public void setImageUri(String imageUri) {
        userCache.setImageUri(imageUri);
    }

    @Override
    public Version getServiceVersion() {
        return userCache.getServiceVersion();
    }

    /**
     * With SERVER, a cached user must exist, because its attributes and presence are read without
     * a null check. Only a differing contact fires an event; an equal one is cached silently.
     * CLIENT, or any other role, always caches and notifies. Example: a server contact that
     * differs and carries UNKNOWN presence gets the cached user's presence copied onto it before
     * caching. A null peerRole fails at the log line.
     */
    @Override
    public void setLoggedInUser(ContactDraft contact, PeerRole peerRole) {
        LOG.debug("updateLoggedInUser: " + contact + ", modBy " + peerRole.name());

        Contact loggedInUser = userCache.getCurrentUser();
        if (peerRole == PeerRole.SERVER) {
            if (!loggedInUser.attrEquals(contact)) {
                LOG.debug("updateLoggedInUser: loggedInUser.attrEquals(contact) - false");
                PresenceState presenceState = loggedInUser.getPresenceState();
                // Keep the known presence state when the server did not deliver one
                if (contact.getPresenceStateSync() == SyncState.UNKNOWN || contact.getPresenceState() == PresenceState.UNKNOWN) {
                    contact.setPresenceState(presenceState);
                }

                userCache.setCurrentUser(contact);
                notifyUserChanged();
            } else {
                LOG.debug("updateLoggedInUser: cacheCurrentUser");
                userCache.setCurrentUser(contact);
            }
        } else {
            userCache.setCurrentUser(contact);
            LOG.debug("UpdateContact update logged in user " + contact.getPresenceState().toString());
            notifyUserChanged();
        }
    }

    @Override
    public void setPresenceState(PresenceState presenceState) {
        ContactDraft loggedInUser = userCache.getCurrentUser();

        LOG.debug("setPresenceState()");

        if (loggedInUser == null) {
            LOG.debug("Unable to change presence state to " + presenceState + " of non existing self user.");
            return;
        }

        // Nothing happens when the state is unchanged. Otherwise the SETBYCLIENT mark and the new
        // state go through the CLIENT path, which always emits a change event.
        if (loggedInUser.getPresenceState() != presenceState) {
            loggedInUser.setPresenceStateSync(SyncState.SETBYCLIENT);
            loggedInUser.setPresenceState(presenceState);
            setLoggedInUser(loggedInUser, PeerRole.CLIENT);
        }
    }

    @Override
    public void setUserMessage(String message) {
        LOG.debug("setUserMessage()");
        ContactDraft loggedInUser = userCache.getCurrentUser();

        if (loggedInUser == null) {
            LOG.debug("Unable to change user message to " + message + " of not edisting self user.");
            return;
        }

        // A null message is ignored. Because equals is called on the new message, a non-null
        // message replaces a stored null one.
        if (message != null) {
            if (!message.equals(loggedInUser.getUserMessage())) {
                loggedInUser.setUserMessageSync(SyncState.SETBYCLIENT);
                loggedInUser.setUserMessage(message);
                setLoggedInUser(loggedInUser, PeerRole.CLIENT);
            }
        }
    }

    @Override
    public boolean isLoggedInUser(Contact contact) {
        ContactDraft loggedInUser = userCache.getCurrentUser();
        if (loggedInUser == null) {
            return false;
        }
        // Identity is the internal contact id compared with equals, so the argument's id must be
        // non-null, and a null argument contact throws.
        return contact.getInternalContactId().equals(loggedInUser.getInternalContactId());
    }

    @Override
    public void setStopRetryConnection(boolean stopRetryConnection) {
        userCache.setStopRetryConnection(stopRetryConnection);
    }

    void saveLoggedInUser(ContactDraft contact) {
        LOG.debug("saveLoggedInUser()");

        contact.setSource(ContactSource.SWYX);

        // Caching first ensures setLoggedInUser finds a cached user for its SERVER comparison.
        userCache.setCurrentUser(contact);
        setLoggedInUser(contact, PeerRole.SERVER);
    }

    /**
     * Both values stay until clearLoggedInUser runs, which fetchLoggedInUser does whenever a
     * DataStore is available.
     */
    void storeLocation(ServerConfig location, GreetingConfig locationSettings) {
        this.location = location;
        this.locationSettings = locationSettings;
    }
}
