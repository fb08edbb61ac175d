/*
 * Holds the signed-in account's state. The current user and the service version are cached in
 * memory and stored as field-visible JSON in a private preferences file, and the image URI is
 * stored as a plain string. Presence state, the pending login intent and the stop-retry flag live
 * only in memory. Getters of stored values read preferences lazily while the memory copy is null,
 * and setters write memory and storage together. setManualOfflineMode ties these together: it
 * edits the stored user's presence and drives the stop-retry flag, whose changes reach observers
 * through a subject.
 */
package com.tallerex.mobile2015.data.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.model2.Version;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.ContactDraft;
import com.tallerex.mobile2015.contacts.model.PresenceState;
import com.tallerex.mobile2015.repository.PresenceSession;

import java.io.IOException;

import rx.Observable;
import rx.subjects.PublishSubject;

public class AccountRepositoryImpl implements PresenceSession {

    private static final Log2 log = Log2.forClass(AccountRepositoryImpl.class);

    /**
     * Guards only the compare-and-set and emission in setStopRetryConnection, so two threads
     * cannot both see the old value and both emit. No other field uses it.
     */
    private final Object lock = new Object();
    /**
     * PublishSubject, so observeStopRetryConnection subscribers see only changes made after they subscribe, not
     * the current value.
     */
    private final PublishSubject<Boolean> stopRetryConnectionSubject =
            PublishSubject.create();
    private String pendingLoginStateIntent;
    /**
     * Null means either not loaded yet or nothing stored, and getCurrentUser then reads storage
     * again.
     */
    private ContactDraft currentUser;
    private Version serviceVersion;
    private String imageUri;
    /**
     * This state is separate from the presence state kept inside the stored user, and nothing here
     * syncs the two.
     */
    private PresenceState presenceState = PresenceState.UNKNOWN;
    /**
     * Written under lock but read without it in isStopRetryConnection.
     */
    private boolean stopRetryConnection;
    private SharedPreferences preferences;


    /**
     * Only opens the preferences file. Nothing is read until a getter needs it.
     */
    public AccountRepositoryImpl(Context context) {
        preferences = context.getSharedPreferences("com.tallerex" +
                ".mobile2015.ACCOUNT", Context.MODE_PRIVATE);
    }

    @Override
    public void setStopRetryConnection(boolean stopRetryConnection) {
        log.debug("setStopRetryConnection(" + stopRetryConnection + ")");
        synchronized (lock) {
            if (this.stopRetryConnection != stopRetryConnection) {
                this.stopRetryConnection = stopRetryConnection;
                stopRetryConnectionSubject.onNext(stopRetryConnection);
            }
        }
    }

    @Override
    public ContactDraft getCurrentUser() {
        // Each caught failure is logged and leaves currentUser null, so the next call tries
        // storage again. The returned object is the cached instance, and callers that mutate it
        // change the cache.
        if (currentUser == null) {
            ObjectMapper mapper = new ObjectMapper();
            // Ignoring unknown properties lets stored JSON with extra fields still load. Field
            // visibility matches the writer in setCurrentUser.
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            mapper.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);

            try {
                currentUser = mapper.readValue(preferences.getString("com.tallerex" +
                        ".mobile2015.CURRENT_USER_KEY", null), ContactDraft.class);
            } catch (JsonProcessingException je) {
                log.error(je.toString());
            } catch (IOException e) {
                log.error(e.toString());
            } catch (NullPointerException e) {
                log.error("No user cached");
            }
        }

        return currentUser;
    }

    @Override
    public void clearServiceVersion() {
        log.debug("clearServiceVersion()");
        preferences.edit().remove("com.tallerex" +
                ".mobile2015.SERVICE_VERSION_KEY").commit();
        serviceVersion = null;
    }

    @Override
    public void removeCurrentUser() {
        preferences.edit().remove("com.tallerex" +
                ".mobile2015.CURRENT_USER_KEY").commit();
        currentUser = null;
    }

    @Override
    public PresenceState getPresenceState() {
        return presenceState;
    }
    @Override
    public String getPendingLoginStateIntent() {
        return pendingLoginStateIntent;
    }

    @Override
    public String getImageUri() {
        if (imageUri == null) {
            imageUri = preferences.getString("com.tallerex.mobile2015.IMAGE_URI_KEY",
                    null);
            return imageUri;
        } else {
            return imageUri;
        }
    }

    @Override
    public Observable observeStopRetryConnection() {
        // Emits each change of the flag set through setStopRetryConnection.
        return stopRetryConnectionSubject.asObservable();
    }

    @Override
    public boolean isStopRetryConnection() {
        return stopRetryConnection;
    }

    // True when the cached user is in manual offline mode.
    @Override
    public boolean isManualOfflineMode() {
        Contact localContact = getCurrentUser();
        return localContact != null && localContact.getPresenceState() == PresenceState.MANUAL_OFFLINE;
    }

    @Override
    public void setPendingLoginStateIntent(String pendingLoginStateIntent) {
        this.pendingLoginStateIntent = pendingLoginStateIntent;
    }

    @Override
  public void setPresenceState(PresenceState presence) {
    presenceState = presence;
  }

    @Override
    public void setCurrentUser(ContactDraft currentUser) {
        log.debug("cacheCurrentUser:" + currentUser);

        this.currentUser = currentUser;

        try {
            ObjectMapper mapper = new ObjectMapper();
            mapper.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect
                    .Visibility.ANY);
            String json = mapper.writeValueAsString(currentUser);
            preferences.edit().putString("com.tallerex" +
                    ".mobile2015.CURRENT_USER_KEY", json).commit();
        } catch (JsonProcessingException je) {
            log.error("cacheCurrentUser: " + je);
        }
    }

    @Override
    public void setManualOfflineMode(boolean manualOfflineMode) {
        log.debug("setManualOfflineMode " + manualOfflineMode);

        // Presence is set to MANUAL_OFFLINE when manualOfflineMode is true and reset from
        // MANUAL_OFFLINE to UNKNOWN when it is false. Without a cached user only the
        // flag changes.
        ContactDraft currentUser = getCurrentUser();
        if (currentUser != null) {
            if (manualOfflineMode) {
                currentUser.setPresenceState(PresenceState.MANUAL_OFFLINE);
                // currentUser is the cached instance, so the change is already visible in memory.
                // This call writes it to storage.
                setCurrentUser(currentUser);
            } else if (currentUser.getPresenceState() == PresenceState.MANUAL_OFFLINE) {
                currentUser.setPresenceState(PresenceState.UNKNOWN);
                setCurrentUser(currentUser);
            }
        }
        // Runs even without a cached user. Subscribers are told only if the flag actually changes.
        setStopRetryConnection(manualOfflineMode);
    }

    @Override
    public Version getServiceVersion() {
        // Same lazy load as getCurrentUser, with the same catch order and the same effect: a
        // failure leaves the field null and storage is tried again next time.
        if (serviceVersion == null) {
            // Unknown properties are not ignored here, unlike getCurrentUser. With Jackson's
            // default, stored JSON with extra fields fails to load and null is returned.
            ObjectMapper mapper = new ObjectMapper();
            mapper.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect
                    .Visibility.ANY);
            try {
                serviceVersion = mapper.readValue(preferences.getString("com.tallerex" +
                        ".mobile2015.SERVICE_VERSION_KEY", null), Version.class);
            } catch (JsonProcessingException je) {
                log.error(je.toString());
            } catch (IOException e) {
                log.error(e.toString());
            } catch (NullPointerException e) {
                log.error("No user cached");
            }
        }

        return serviceVersion;
    }

    @Override
    public void setImageUri(String imageUri) {
        if (imageUri == null) {
            preferences.edit().remove("com.tallerex" +
                    ".mobile2015.IMAGE_URI_KEY").commit();
        } else {
            preferences.edit().putString("com.tallerex" +
                    ".mobile2015.IMAGE_URI_KEY", imageUri).commit();
        }
        this.imageUri = imageUri;
    }

    @Override
    public void setServiceVersion(Version version) {
        log.debug("cacheServiceVersion()");

        // Same order as setCurrentUser: memory first, then storage.
        this.serviceVersion = version;

        try {
            ObjectMapper mapper = new ObjectMapper();
            mapper.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect
                    .Visibility.ANY);
            String json = mapper.writeValueAsString(version);
            preferences.edit().putString("com.tallerex" +
                    ".mobile2015.SERVICE_VERSION_KEY", json).commit();
        } catch (JsonProcessingException je) {
            log.error("cacheCurrentUser: " + je);
        }
    }
}
