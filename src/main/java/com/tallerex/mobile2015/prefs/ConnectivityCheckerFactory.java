/*
 * Dagger factory that builds a ConnectivityChecker from a provided Context.
 */
package com.tallerex.mobile2015.prefs;

import android.content.Context;

public final class ConnectivityCheckerFactory implements dagger.internal.Factory<ConnectivityChecker> {

    private final javax.inject.Provider<Context> contextProvider;

    public ConnectivityCheckerFactory(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ConnectivityChecker get() {
        // The context is fetched from the provider on each get, and a new checker is built every
        // time.
        return new ConnectivityChecker(contextProvider.get());
    }

    public static dagger.internal.Factory<ConnectivityChecker> create(javax.inject.Provider<Context> contextProvider) {
        return new ConnectivityCheckerFactory(contextProvider);
    }
}
