/*
 * Produces a new LogoutRequest on each get() by resolving both providers and handing the results
 * to the module. A null from the module fails fast with NullPointerException.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.rx.LogoutRequest;
import com.tallerex.mobile2015.rx.SchedulerProvider;
import com.tallerex.mobile2015.repository.DataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies LogoutRequest through ServiceModule.createCallBinding from a SchedulerProvider and a
 * com.tallerex.mobile2015.rx.Provider<DataStore>.
 */
public final class CallStateFactory implements Factory<LogoutRequest> {
    private final ServiceModule module;
    private final Provider<SchedulerProvider> provider;
    /**
     * Holds the javax provider of the app's own rx Provider<DataStore>. get() unwraps only the
     * outer layer, so the module receives the inner Provider, not a DataStore.
     */
    private final Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> stateProvider;

    /**
     * The parameter restProvider is stored in stateProvider, and both names refer to the same
     * dependency.
     */
    public CallStateFactory(ServiceModule module, Provider<SchedulerProvider> provider, Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> restProvider) {
        this.module = module;
        this.provider = provider;
        this.stateProvider = restProvider;
    }

    public static Factory<LogoutRequest> create(ServiceModule module, Provider<SchedulerProvider> provider, Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> stateProvider) {
        return new CallStateFactory(module, provider, stateProvider);
    }

    @Override
    public LogoutRequest get() {
        // provider.get() runs before stateProvider.get() because Java evaluates arguments from
        // left to right.
        LogoutRequest result = module.createCallBinding(provider.get(), stateProvider.get());
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
