/*
 * Produces an AccessTokenManager from ConnectorModule.provideLocalStorage, fed with a Context
 * fetched from its provider when get() runs.
 */
package com.tallerex.mobile2015.di.factory2;

import android.content.Context;

import com.tallerex.mobile2015.data.repository.AccessTokenManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideRepositoryFactory2 implements Factory<AccessTokenManager> {
    private final ConnectorModule module;
    private final javax.inject.Provider<Context> contextProvider;

    public ProvideRepositoryFactory2(ConnectorModule module, javax.inject.Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public AccessTokenManager get() {
        // Each call repeats the Context lookup and the module call, because no instance is kept. A
        // null return throws NullPointerException.
        return Preconditions.checkNotNull(module.provideLocalStorage(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AccessTokenManager> create(ConnectorModule module, javax.inject.Provider<Context> contextProvider) {
        return new ProvideRepositoryFactory2(module, contextProvider);
    }
}
