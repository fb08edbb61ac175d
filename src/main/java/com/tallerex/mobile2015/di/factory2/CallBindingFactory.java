/*
 * Provides ConnectionMonitor by taking a TelephonyStateListener from its provider and returning
 * that same object after passing it through the module.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.repository.ConnectionMonitor;
import com.tallerex.mobile2015.prefs.TelephonyStateListener;

public final class CallBindingFactory implements dagger.internal.Factory<ConnectionMonitor> {
    private final AppModule module;
    private final javax.inject.Provider<TelephonyStateListener> telephonyStateListenerProvider;

    public CallBindingFactory(AppModule appModule, javax.inject.Provider<TelephonyStateListener> provider) {
        this.module = appModule;
        this.telephonyStateListenerProvider = provider;
    }

    public static dagger.internal.Factory<ConnectionMonitor> create(AppModule appModule, javax.inject.Provider<TelephonyStateListener> provider) {
        return new CallBindingFactory(appModule, provider);
    }

    @Override
    public ConnectionMonitor get() {
        AppModule appModule = this.module;
        // The provider is asked again on each get(); whether the listener is shared depends on
        // that provider.
        TelephonyStateListener telephonyStateListener = this.telephonyStateListenerProvider.get();
        // The result of bindDeviceSource is discarded, so the returned object is always the
        // listener fetched above.
        appModule.bindDeviceSource(telephonyStateListener);
        // The null check runs after bindDeviceSource, so that method receives the listener before
        // it is checked.
        dagger.internal.Preconditions.checkNotNull(telephonyStateListener, "Cannot return null from a non-@Nullable @Provides method");
        return telephonyStateListener;
    }
}
