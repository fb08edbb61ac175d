package com.tallerex.mobile2015.data.repository;

import com.tallerex.mobile2015.helper.ContactNameFormatter;
import com.tallerex.mobile2015.domain.provider.Provider;
import com.tallerex.mobile2015.repository.DataStore;
import com.tallerex.mobile2015.repository.PresenceSession;

/**
 * Each get() builds a new CurrentUserRepository, so separate instances share no subject or
 * location.
 */
public final class CurrentUserRepositoryFactory implements c.a.b_2<CurrentUserRepository> {
    private final e.a.a_2<Provider<DataStore>> userRepositoryProvider;
    private final e.a.a_2<PresenceSession> userCacheProvider;
    private final e.a.a_2<ContactNameFormatter> dataSourceProvider;

    public CurrentUserRepositoryFactory(e.a.a_2<Provider<DataStore>> userRepositoryProvider, e.a.a_2<PresenceSession> userCacheProvider, e.a.a_2<ContactNameFormatter> dataSourceProvider) {
        this.userRepositoryProvider = userRepositoryProvider;
        this.userCacheProvider = userCacheProvider;
        this.dataSourceProvider = dataSourceProvider;
    }

    /**
     * Returns a factory, not a repository; the three providers are only read when get() runs.
     */
    public static c.a.b_2<CurrentUserRepository> newInstance(e.a.a_2<Provider<DataStore>> userRepositoryProvider, e.a.a_2<PresenceSession> userCacheProvider, e.a.a_2<ContactNameFormatter> dataSourceProvider) {
        return new CurrentUserRepositoryFactory(userRepositoryProvider, userCacheProvider, dataSourceProvider);
    }

    @Override
    public CurrentUserRepository get() {
        // Nothing here caches the instance; every call resolves all three dependencies again.
        return new CurrentUserRepository(userRepositoryProvider.get(), userCacheProvider.get(), dataSourceProvider.get());
    }
}
