package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.domain.interactor.ConnectorHolder;
import com.tallerex.mobile2015.repository.DataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Has no dependencies; every get() asks ConnectorModule.provideRestConnectorHolder again for the
 * ConnectorHolder<DataStore>.
 */
public final class DialerStateFactory implements Factory<ConnectorHolder<DataStore>> {
    private final ConnectorModule module;

    public DialerStateFactory(ConnectorModule module) {
        this.module = module;
    }

    public static Factory<ConnectorHolder<DataStore>> create(ConnectorModule module) {
        return new DialerStateFactory(module);
    }

    @Override
    public ConnectorHolder<DataStore> get() {
        ConnectorHolder<DataStore> result = module.provideRestConnectorHolder();
        // A null holder throws NullPointerException here.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
