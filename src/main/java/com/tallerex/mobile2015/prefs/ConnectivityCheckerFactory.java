package com.tallerex.mobile2015.prefs;

import android.content.Context;

public final class ConnectivityCheckerFactory implements c.a.b_2<ConnectivityChecker> {

    private final e.a.a_2<Context> contextProvider;

    public ConnectivityCheckerFactory(e.a.a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    /**
     * Builds a new checker on each call, using whatever context the provider returns at that
     * moment.
     */
    @Override
    public ConnectivityChecker get() {
        return new ConnectivityChecker(contextProvider.get());
    }

    public static c.a.b_2<ConnectivityChecker> create(e.a.a_2<Context> contextProvider) {
        return new ConnectivityCheckerFactory(contextProvider);
    }
}
