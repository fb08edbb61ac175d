/*
 * Dagger factory that builds a TelephonyStateListener from a provided Context and then runs member
 * injection on it.
 */
package com.tallerex.mobile2015.prefs;

import android.content.Context;

public final class TelephonyStateListenerFactory implements dagger.internal.Factory<TelephonyStateListener> {
    private final dagger.MembersInjector<TelephonyStateListener> membersInjector;
    private final javax.inject.Provider<Context> contextProvider;

    public TelephonyStateListenerFactory(
            dagger.MembersInjector<TelephonyStateListener> membersInjector, javax.inject.Provider<Context> contextProvider) {
        this.membersInjector = membersInjector;
        this.contextProvider = contextProvider;
    }

    @Override
    public TelephonyStateListener get() {
        // The constructor already registers the listener with the telephony service, so it is live
        // before member injection runs.
        TelephonyStateListener listener = new TelephonyStateListener(contextProvider.get());
        dagger.internal.MembersInjectors.injectMembers(membersInjector, listener);
        return listener;
    }

    /**
     * Static entry point that wraps the given injector and context provider in a new factory.
     */
    public static dagger.internal.Factory<TelephonyStateListener> create(
            dagger.MembersInjector<TelephonyStateListener> membersInjector, javax.inject.Provider<Context> contextProvider) {
        return new TelephonyStateListenerFactory(membersInjector, contextProvider);
    }
}
