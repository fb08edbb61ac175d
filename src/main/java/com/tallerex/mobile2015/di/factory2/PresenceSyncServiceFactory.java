/*
 * Produces PresenceSyncService by passing a PresenceManager and a Provider<DataStore> to
 * DomainModule.provideSessionHandler and returning its result.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.repository.DataStore;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.rx.Provider;
import com.tallerex.mobile2015.presence.PresenceSyncService;

public final class PresenceSyncServiceFactory implements dagger.internal.Factory<PresenceSyncService> {
    /**
     * A provider of a provider: get() yields the Provider<DataStore> wrapper, which goes to the
     * module without being opened, so no DataStore is obtained by this factory.
     */
    private final javax.inject.Provider<Provider<DataStore>> dataStoreProvider;
    private final DomainModule module;
    private final javax.inject.Provider<PresenceManager> presenceManagerProvider;

    public PresenceSyncServiceFactory(DomainModule domainModule, javax.inject.Provider<PresenceManager> provider, javax.inject.Provider<Provider<DataStore>> provider2) {
        this.module = domainModule;
        this.presenceManagerProvider = provider;
        this.dataStoreProvider = provider2;
    }

    public static dagger.internal.Factory<PresenceSyncService> create(DomainModule domainModule, javax.inject.Provider<PresenceManager> provider, javax.inject.Provider<Provider<DataStore>> provider2) {
        return new PresenceSyncServiceFactory(domainModule, provider, provider2);
    }

    @Override
    public PresenceSyncService get() {
        // The presence manager is fetched before the DataStore wrapper because Java evaluates
        // arguments left to right, and provideSessionHandler runs on every get().
        PresenceSyncService provideSessionHandler = this.module.provideSessionHandler(this.presenceManagerProvider.get(), this.dataStoreProvider.get());
        // Only the produced service is checked for null; its two inputs reach the module
        // unchecked.
        dagger.internal.Preconditions.checkNotNull(provideSessionHandler, "Cannot return null from a non-@Nullable @Provides method");
        return provideSessionHandler;
    }
}
