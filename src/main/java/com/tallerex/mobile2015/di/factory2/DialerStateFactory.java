/*
 * Hands out the rx Provider<DataStore>, which is the type that CallStateFactory and
 * ContactRepositoryFactory expect from their outer providers. A null from the module is rejected
 * with NullPointerException.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.rx.Provider;
import com.tallerex.mobile2015.repository.DataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Has no dependencies; every get() asks ConnectorModule.provideRestConnectorHolder again for the
 * Provider<DataStore>.
 */
public final class DialerStateFactory implements Factory<Provider<DataStore>> {
    private final ConnectorModule module;

    public DialerStateFactory(ConnectorModule module) {
        this.module = module;
    }

    public static Factory<Provider<DataStore>> create(ConnectorModule module) {
        return new DialerStateFactory(module);
    }

    @Override
    public Provider<DataStore> get() {
        Provider<DataStore> result = module.provideRestConnectorHolder();
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
