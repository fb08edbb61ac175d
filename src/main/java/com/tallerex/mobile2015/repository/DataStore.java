package com.tallerex.mobile2015.repository;

import com.tallerex.mobile2015.calls.RecentCall;
import com.tallerex.mobile2015.model2.ContactInfo;
import com.tallerex.mobile2015.exceptions.SwyxException;
import com.tallerex.mobile2015.favorite.Favorite;
import com.tallerex.mobile2015.model2.AccountSettings;
import com.tallerex.mobile2015.model2.GreetingConfig;
import com.tallerex.mobile2015.model2.LoginResult;
import com.tallerex.mobile2015.model2.PresenceConfiguration;
import com.tallerex.mobile2015.model2.TenantInfo;
import com.tallerex.mobile2015.model2.ValueLabel;
import com.tallerex.mobile2015.model2.Version;

import java.util.Collection;
import java.util.List;

import rx.Observable;

public interface DataStore {
    Observable<List<Favorite>> observeItems();

    /**
     * Saving bytes emits a String, while loadBytes and loadRaw read back synchronously by a
     * String.
     */
    Observable<String> saveBytes(byte[] data);

    byte[] loadBytes(String s);

    Observable<List<ValueLabel>> observeMembers();

    Observable<ContactInfo> observeContactInfo();

    Observable<AccountSettings> observeAccountSettings();

    Observable<Void> observeById(int id);

    Observable<Boolean> saveItems(List<Favorite> favorites);

    Observable<Boolean> saveContacts(Collection<RecentCall> filteredContacts);

    Observable<Boolean> saveSettings(GreetingConfig settings);

    Observable<GreetingConfig> observeSettings();

    Observable<List<RecentCall>> observeContacts();

    /**
     * Takes the PresenceConfiguration that StatusRequestBuilder produces.
     */
    Observable<Boolean> saveStatus(PresenceConfiguration user);

    /**
     * Declares SwyxException and also returns an Observable, so a failure can be thrown directly
     * or arrive through onError.
     */
    Observable<TenantInfo> getTenantInfo(String tenant) throws SwyxException;

    Observable<Version> observeTenant();

    Observable<Void> clear();

    /**
     * Declares plain Exception, so callers must handle any checked exception.
     */
    void store(String key, String jsonThing) throws Exception;

    byte[] loadRaw(String value);

    /**
     * Returns its result directly rather than as an Observable.
     */
    LoginResult findEntry(String id, String s, String password);
}
