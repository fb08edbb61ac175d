/*
 * Dagger factory that creates a new CurrentUserRepository on every get() call, resolving each of
 * its three javax.inject providers at that moment; no instance is kept here.
 */
package com.tallerex.mobile2015.data.repository;

import com.tallerex.mobile2015.helper.ContactNameFormatter;
import com.tallerex.mobile2015.rx.Provider;
import com.tallerex.mobile2015.repository.DataStore;
import com.tallerex.mobile2015.repository.PresenceSession;

public final class CurrentUserRepositoryFactory implements dagger.internal.Factory<CurrentUserRepository> {
    private final javax.inject.Provider<Provider<DataStore>> userRepositoryProvider;
    private final javax.inject.Provider<PresenceSession> userCacheProvider;
    private final javax.inject.Provider<ContactNameFormatter> dataSourceProvider;

    public CurrentUserRepositoryFactory(javax.inject.Provider<Provider<DataStore>> userRepositoryProvider, javax.inject.Provider<PresenceSession> userCacheProvider, javax.inject.Provider<ContactNameFormatter> dataSourceProvider) {
        this.userRepositoryProvider = userRepositoryProvider;
        this.userCacheProvider = userCacheProvider;
        this.dataSourceProvider = dataSourceProvider;
    }

    /**
     * Static helper that returns a fresh factory wrapping the same three providers.
     */
    public static dagger.internal.Factory<CurrentUserRepository> newInstance(javax.inject.Provider<Provider<DataStore>> userRepositoryProvider, javax.inject.Provider<PresenceSession> userCacheProvider, javax.inject.Provider<ContactNameFormatter> dataSourceProvider) {
        return new CurrentUserRepositoryFactory(userRepositoryProvider, userCacheProvider, dataSourceProvider);
    }

    @Override
    public CurrentUserRepository get() {
        // The first provider yields a Provider of DataStore rather than a DataStore, so the
        // repository looks up the store on each fetch and sees null when none is available.
        return new CurrentUserRepository(userRepositoryProvider.get(), userCacheProvider.get(), dataSourceProvider.get());
    }
}
