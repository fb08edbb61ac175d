/*
 * Server data access for favorites, recent calls, forwarding, presence, groups, tenant, version,
 * tokens and login. Most methods return Observables. getFile, getClientCertificate, login and
 * changePassword instead run synchronously and return their result directly.
 */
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
    Observable<List<Favorite>> getFavorites();

    /**
     * putImage emits a String, while getFile and getClientCertificate read back synchronously by
     * a String.
     */
    Observable<String> putImage(byte[] data);

    byte[] getFile(String s);

    Observable<List<ValueLabel>> getGroups();

    Observable<ContactInfo> getSipRegisterToken();

    Observable<AccountSettings> observeAccountSettings();

    /**
     * Emits Void, so only completion or error carries meaning.
     */
    Observable<Void> deleteRecentCall(int callId);

    Observable<Boolean> putFavorites(List<Favorite> favorites);

    Observable<Boolean> putRecentCallViewedState(Collection<RecentCall> recentCalls);

    Observable<Boolean> putForwardingConfiguration(GreetingConfig settings);

    Observable<GreetingConfig> getForwardingConfiguration();

    Observable<List<RecentCall>> getRecentCallList();

    /**
     * Takes the same PresenceConfiguration type that StatusRequestBuilder builds.
     */
    Observable<Boolean> putPresenceConfiguration(PresenceConfiguration presenceConfiguration);

    /**
     * Declares a checked SwyxException as well as returning an Observable, so callers must handle
     * failure both when calling and through the stream.
     */
    Observable<TenantInfo> getTenantInfo(String tenant) throws SwyxException;

    Observable<Version> getServiceVersion();

    /**
     * Emits Void, so only completion or error signals the outcome of the refresh.
     */
    Observable<Void> refreshToken();

    /**
     * Failures come out as a thrown Exception, not through an Observable.
     */
    void login(String userName, String password) throws Exception;

    byte[] getClientCertificate(String value);

    /**
     * The outcome comes back as a LoginResult value; no checked exception is declared.
     */
    LoginResult changePassword(String userName, String oldPassword, String newPassword);
}
