/*
 * Supplies an Android ConnectivityManager. Each get() resolves a Context from its provider, passes
 * it to ConnectorModule.provideConnectivityManager and rejects a null result with
 * NullPointerException.
 */
package com.tallerex.mobile2015.di.factory2;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectivityManagerFactory implements Factory<ConnectivityManager> {
    private final ConnectorModule module;
    private final Provider<Context> contextProvider;

    public ConnectivityManagerFactory(ConnectorModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static Factory<ConnectivityManager> create(ConnectorModule module, Provider<Context> contextProvider) {
        return new ConnectivityManagerFactory(module, contextProvider);
    }

    @Override
    public ConnectivityManager get() {
        // The Context is looked up on each call, so the module always sees whatever the context
        // provider yields at that moment.
        ConnectivityManager result = module.provideConnectivityManager(contextProvider.get());
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
