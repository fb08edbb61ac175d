/*
 * Keeps the module and three providers and resolves them only inside get(). Each resolution makes
 * a fresh call to provideSyncRepository, and a null result is rejected.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.data.repository.local.ContactRepository;
import com.tallerex.mobile2015.data.repository.contact.RemoteContactDatasource;
import com.tallerex.mobile2015.repository.DataStore;
import com.tallerex.mobile2015.helper.AccountSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the RemoteContactDatasource from ConnectorModule.provideSyncRepository. It is built
 * from a com.tallerex.mobile2015.rx.Provider of DataStore, AccountSettings and a ContactRepository.
 */
public final class ProvideContactRepositoryFactory implements Factory<RemoteContactDatasource> {
    private final ConnectorModule module;
    /**
     * Yields a com.tallerex.mobile2015.rx.Provider rather than a DataStore. This factory passes
     * that wrapper to the module unchanged and never calls it, so whether and when a DataStore is
     * produced is left to the module.
     */
    private final Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> listenerProvider;
    private final Provider<AccountSettings> settingsProvider;
    private final Provider<ContactRepository> storeProvider;

    public ProvideContactRepositoryFactory(ConnectorModule module, Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> listenerProvider, Provider<AccountSettings> settingsProvider, Provider<ContactRepository> storeProvider) {
        this.module = module;
        this.listenerProvider = listenerProvider;
        this.settingsProvider = settingsProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public RemoteContactDatasource get() {
        // The arguments resolve in parameter order: the wrapper, then AccountSettings, then
        // ContactRepository. Each call repeats the lookups. If provideSyncRepository returns null,
        // a NullPointerException carrying this message is thrown.
        return Preconditions.checkNotNull(module.provideSyncRepository(listenerProvider.get(), settingsProvider.get(), storeProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RemoteContactDatasource> create(ConnectorModule module, Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> listenerProvider, Provider<AccountSettings> settingsProvider, Provider<ContactRepository> storeProvider) {
        return new ProvideContactRepositoryFactory(module, listenerProvider, settingsProvider, storeProvider);
    }
}
