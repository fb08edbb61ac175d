package com.tallerex.mobile2015.prefs;

import android.content.Context;

public final class TelephonyStateListenerFactory implements c.a.b_2<TelephonyStateListener> {
    private final c.b_2<TelephonyStateListener> membersInjector;
    private final e.a.a_2<Context> contextProvider;

    public TelephonyStateListenerFactory(
            c.b_2<TelephonyStateListener> membersInjector, e.a.a_2<Context> contextProvider) {
        this.membersInjector = membersInjector;
        this.contextProvider = contextProvider;
    }

    @Override
    public TelephonyStateListener get() {
        // Each get builds a new listener, which registers with TelephonyManager in its own
        // constructor before the members injector is applied.
        TelephonyStateListener listener = new TelephonyStateListener(contextProvider.get());
        c.a.c_2.a(membersInjector, listener);
        return listener;
    }

    public static c.a.b_2<TelephonyStateListener> create(
            c.b_2<TelephonyStateListener> membersInjector, e.a.a_2<Context> contextProvider) {
        return new TelephonyStateListenerFactory(membersInjector, contextProvider);
    }
}
