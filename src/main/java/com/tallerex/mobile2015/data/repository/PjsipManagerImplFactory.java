/*
 * Builds a PjsipManagerImpl for Dagger from seven javax.inject providers, one for each constructor
 * argument. The providers are stored when the factory is built and each is asked for its value
 * only inside get, so every get call creates a new manager from whatever the providers return at
 * that moment.
 */
package com.tallerex.mobile2015.data.repository;

import com.tallerex.mobile2015.data.repository.local.TenantDataCache;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.repository.ConnectionMonitor;
import com.tallerex.mobile2015.repository.DataStore;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.repository.SettingsStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PjsipManagerImplFactory implements Factory<PjsipManagerImpl> {

    /**
     * Supplies the project's rx Provider wrapper around the DataStore, not a DataStore itself; get
     * passes this wrapper on unchanged to the manager.
     */
    private final Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> dataStoreProvider;
    private final Provider<AccountSettings> accountSettingsProvider;
    private final Provider<SettingsStore> settingsStoreProvider;
    private final Provider<ConnectionMonitor> connectionMonitorProvider;
    private final Provider<CloudStateStore> cloudStateStoreProvider;
    private final Provider<PresenceManager> presenceManagerProvider;
    private final Provider<TenantDataCache> tenantDataCacheProvider;

    /**
     * Only stores the providers; none of them is called here, so building the factory creates no
     * dependency.
     */
    public PjsipManagerImplFactory(
        final Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> dataStoreProvider,
        final Provider<AccountSettings> accountSettingsProvider,
        final Provider<SettingsStore> settingsStoreProvider,
        final Provider<ConnectionMonitor> connectionMonitorProvider,
        final Provider<CloudStateStore> cloudStateStoreProvider,
        final Provider<PresenceManager> presenceManagerProvider,
        final Provider<TenantDataCache> tenantDataCacheProvider
    ) {
        this.dataStoreProvider = dataStoreProvider;
        this.accountSettingsProvider = accountSettingsProvider;
        this.settingsStoreProvider = settingsStoreProvider;
        this.connectionMonitorProvider = connectionMonitorProvider;
        this.cloudStateStoreProvider = cloudStateStoreProvider;
        this.presenceManagerProvider = presenceManagerProvider;
        this.tenantDataCacheProvider = tenantDataCacheProvider;
    }

    /**
     * Static entry point with the same argument order as the constructor; it returns the Factory
     * interface, so callers need not name this concrete class.
     */
    public static Factory<PjsipManagerImpl> create(
        final Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> dataStoreProvider,
        final Provider<AccountSettings> accountSettingsProvider,
        final Provider<SettingsStore> settingsStoreProvider,
        final Provider<ConnectionMonitor> connectionMonitorProvider,
        final Provider<CloudStateStore> cloudStateStoreProvider,
        final Provider<PresenceManager> presenceManagerProvider,
        final Provider<TenantDataCache> tenantDataCacheProvider
    ) {
        return new PjsipManagerImplFactory(
            dataStoreProvider,
            accountSettingsProvider,
            settingsStoreProvider,
            connectionMonitorProvider,
            cloudStateStoreProvider,
            presenceManagerProvider,
            tenantDataCacheProvider
        );
    }

    @Override
    public PjsipManagerImpl get() {
        // Java evaluates the arguments left to right, so the providers are queried once each per
        // get call in this order, and the order has to match the PjsipManagerImpl constructor's
        // parameters.
        return new PjsipManagerImpl(
            dataStoreProvider.get(),
            accountSettingsProvider.get(),
            settingsStoreProvider.get(),
            connectionMonitorProvider.get(),
            cloudStateStoreProvider.get(),
            presenceManagerProvider.get(),
            tenantDataCacheProvider.get()
        );
    }

}
