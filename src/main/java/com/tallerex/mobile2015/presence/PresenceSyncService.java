package com.tallerex.mobile2015.presence;

import com.tallerex.mobile2015.cache.StatusRequestBuilder;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.ContactDraft;
import com.tallerex.mobile2015.contacts.model.PresenceState;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.model2.PeerRole;
import com.tallerex.mobile2015.model2.PresenceConfiguration;
import com.tallerex.mobile2015.model2.SynchronizePresenceConfiguration;
import com.tallerex.mobile2015.model2.SyncState;
import com.tallerex.mobile2015.repository.DataStore;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.rx.Provider;

import rx.Observable;
import rx.Single;

/**
 * Service which synchronizes local data to the server API.
 */
public class PresenceSyncService
{
    private final Log2 log = Log2.forClass(PresenceSyncService.class);

    private final PresenceManager userStore;
    private final Provider<DataStore> restServiceProvider;
    private final StatusRequestBuilder presenceCache = new StatusRequestBuilder();

    public PresenceSyncService(PresenceManager userStore,
                               Provider<DataStore> restServiceProvider)
    {
        this.userStore = userStore;
        this.restServiceProvider = restServiceProvider;
    }

    /**
     * SETBYCLIENT and SENDTOSERVER both send. UNKNOWN and the server-set or server-confirmed
     * states count as saved without a request. Any other state keeps the flag false.
     */
    private Single<SynchronizePresenceConfiguration> resolveSyncState(SynchronizePresenceConfiguration user, Contact selfUser)
    {
        switch (selfUser.getPresenceStateSync())
        {
            case SETBYCLIENT:
                log.debug("Syncing self user presence state to server.");
                return fetchOrSkipSync(user);
            case SENDTOSERVER:
                log.debug("Syncing self user presence state to server again.");
                return fetchOrSkipSync(user);
            case UNKNOWN:
            case SETBYSERVER:
            case CONFIMEDBYSERVER:
                user.savedOnServer = true;
                return Single.just(user);
            default:
                return Single.just(user);
        }
    }

    /**
     * Sends the presence configuration to the server if the self user's presence state requires it.
     *
     * @param user     The local data to synchronize with the backend.
     * @param selfUser The data from the self user used to decide upon synchronization.
     * @return The data containing the success/failure state of synchronization.
     */
    public Single<SynchronizePresenceConfiguration> prepareSend(SynchronizePresenceConfiguration user, Contact selfUser)
    {
        log.debug("getSendPresenceConfigurationToServerObservable()");
        // Reset so that only a finished send or a server-owned state marks the configuration as
        // saved.
        user.savedOnServer = false;
        return resolveSyncState(user, selfUser);
    }

    public SynchronizePresenceConfiguration updateLoggedInUser(PresenceState presenceState, ContactDraft selfUser, String userMessage)
    {
        // The user message is written before the offline check, so it applies in both
        // branches.
        userStore.setUserMessage(userMessage);

        SynchronizePresenceConfiguration user = new SynchronizePresenceConfiguration();
        // Manual offline leaves presenceConfiguration unset. fetchOrSkipSync checks the offline
        // flag first and never sends it.
        if (presenceState == PresenceState.MANUAL_OFFLINE)
        {
            user.presenceManualOffline = true;
        }
        else
        {
            log.debug("update logged in user");
            // it's not manual offline
            PresenceConfiguration config = this.presenceCache.toStatusRequest(selfUser, userMessage);
            config.setLoginDeviceType(Integer.valueOf(1));

            // Changes made on the client are marked as being sent to the server.
            if ((selfUser.getPresenceStateSync() == SyncState.SETBYCLIENT) ||
                    (selfUser.getUserMessageSync() == SyncState.SETBYCLIENT))
            {
                log.debug("Syncing self user presence state was changed or user message was changed.");
                // Both flags move to SENDTOSERVER even if only one was changed, and the draft is
                // written back with the CLIENT role.
                selfUser.setPresenceStateSync(SyncState.SENDTOSERVER);
                selfUser.setUserMessageSync(SyncState.SENDTOSERVER);
                userStore.setLoggedInUser(selfUser, PeerRole.CLIENT);
            }
            user.presenceManualOffline = false;
            user.presenceConfiguration = config;
        }
        return user;
    }

    private Single<SynchronizePresenceConfiguration> fetchOrSkipSync(SynchronizePresenceConfiguration user)
    {
        final DataStore restService = this.restServiceProvider.get();
        if (user.presenceManualOffline)
        {
            // nothing is sent while manually offline
            return Observable.just(user).toSingle();
        }
        else
        {
            // putPresenceConfiguration must emit exactly one value, because toSingle fails on an
            // empty stream or on more than one item.
            return restService.putPresenceConfiguration(user.presenceConfiguration)
                .flatMap(new SyncedUserFunc(this,user)).toSingle();
        }
    }
}
