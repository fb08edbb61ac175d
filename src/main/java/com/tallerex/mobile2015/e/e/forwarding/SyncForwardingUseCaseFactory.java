/*
 * Dagger factory for SyncForwardingUseCase: each get reads the DataStore provider, settings and
 * scheduler provider from the injected providers, constructs a new use case and passes it through
 * the members injector.
 */
package com.tallerex.mobile2015.e.e.forwarding;

import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.rx.Provider;
import com.tallerex.mobile2015.rx.SchedulerProvider;
import com.tallerex.mobile2015.repository.DataStore;

public final class SyncForwardingUseCaseFactory implements dagger.internal.Factory<SyncForwardingUseCase> {

    private final dagger.MembersInjector<SyncForwardingUseCase> membersInjector;
    /**
     * Holds a provider of a Provider<DataStore>. The factory unwraps only the outer layer, and the
     * use case calls the inner get on every request, so the store is resolved per request rather
     * than at construction.
     */
    private final javax.inject.Provider<Provider<DataStore>> dataStoreProvider;
    private final javax.inject.Provider<AccountSettings> settingsProvider;
    private final javax.inject.Provider<SchedulerProvider> schedulersProvider;

    public SyncForwardingUseCaseFactory(dagger.MembersInjector<SyncForwardingUseCase> membersInjector, javax.inject.Provider<Provider<DataStore>> dataStoreProvider, javax.inject.Provider<AccountSettings> settingsProvider, javax.inject.Provider<SchedulerProvider> schedulersProvider) {
        this.membersInjector = membersInjector;
        this.dataStoreProvider = dataStoreProvider;
        this.settingsProvider = settingsProvider;
        this.schedulersProvider = schedulersProvider;
    }

    public static dagger.internal.Factory<SyncForwardingUseCase> create(dagger.MembersInjector<SyncForwardingUseCase> membersInjector, javax.inject.Provider<Provider<DataStore>> dataStoreProvider, javax.inject.Provider<AccountSettings> settingsProvider, javax.inject.Provider<SchedulerProvider> schedulersProvider) {
        return new SyncForwardingUseCaseFactory(membersInjector, dataStoreProvider, settingsProvider, schedulersProvider);
    }

    @Override
    public SyncForwardingUseCase get() {
        // Settings come from settingsProvider on each get, so whether instances share one
        // AccountSettings depends on that provider's binding.
        return dagger.internal.MembersInjectors.injectMembers(membersInjector, new SyncForwardingUseCase(dataStoreProvider.get(), settingsProvider.get(), schedulersProvider.get()));
    }
}
