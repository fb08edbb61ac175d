/*
 * Supplies a CloudStateStore from ConnectorModule.provideRepository, which takes no arguments.
 * Each get() calls it again, and a null result throws NullPointerException. The constructor and
 * create() only store the module.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.data.repository.CloudStateStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideLocalRepositoryFactory implements Factory<CloudStateStore> {
    private final ConnectorModule module;

    public ProvideLocalRepositoryFactory(ConnectorModule module) {
        this.module = module;
    }

    @Override
    public CloudStateStore get() {
        return Preconditions.checkNotNull(module.provideRepository(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CloudStateStore> create(ConnectorModule module) {
        return new ProvideLocalRepositoryFactory(module);
    }
}
