/*
 * Supplies a ServiceEndpoint by resolving a Context and passing it to
 * ConnectorModule.provideConnectionSettings on each get(). A null result is rejected with
 * NullPointerException.
 */
package com.tallerex.mobile2015.di.factory2;

import android.content.Context;

import com.tallerex.mobile2015.model2.ServiceEndpoint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageFactory implements Factory<ServiceEndpoint> {
    private final ConnectorModule module;
    private final Provider<Context> contextProvider;

    public StorageFactory(ConnectorModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static Factory<ServiceEndpoint> create(ConnectorModule module, Provider<Context> contextProvider) {
        return new StorageFactory(module, contextProvider);
    }

    @Override
    public ServiceEndpoint get() {
        // The Context comes from the provider when get() is called, not at construction, so
        // building this factory does not need a Context yet.
        ServiceEndpoint result = module.provideConnectionSettings(contextProvider.get());
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
