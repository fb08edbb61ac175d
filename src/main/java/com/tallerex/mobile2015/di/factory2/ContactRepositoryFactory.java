/*
 * Builds a new PresenceSyncService from two freshly resolved dependencies each time get() runs.
 * The module's result is checked for null before it is returned.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.presence.PresenceSyncService;
import com.tallerex.mobile2015.repository.DataStore;
import com.tallerex.mobile2015.repository.PresenceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies PresenceSyncService via ServiceModule.createCallMonitor from a PresenceManager and a
 * com.tallerex.mobile2015.rx.Provider<DataStore>.
 */
public final class ContactRepositoryFactory implements Factory<PresenceSyncService> {
    private final ServiceModule module;
    private final Provider<PresenceManager> provider;
    /**
     * Yields the rx wrapper Provider<DataStore>, not a DataStore. The fully qualified name keeps
     * it apart from the javax Provider imported in this file.
     */
    private final Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> stateProvider;

    /**
     * restProvider is stored as stateProvider, and both names refer to the DataStore holder.
     */
    public ContactRepositoryFactory(ServiceModule module, Provider<PresenceManager> provider, Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> restProvider) {
        this.module = module;
        this.provider = provider;
        this.stateProvider = restProvider;
    }

    public static Factory<PresenceSyncService> create(ServiceModule module, Provider<PresenceManager> provider, Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> restProvider) {
        return new ContactRepositoryFactory(module, provider, restProvider);
    }

    @Override
    public PresenceSyncService get() {
        // The PresenceManager is resolved first and the DataStore holder second, following Java's
        // left-to-right argument order.
        PresenceSyncService result = module.createCallMonitor(provider.get(), stateProvider.get());
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
