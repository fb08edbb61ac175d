/*
 * Supplies a PresenceStateValidator from ServiceModule.createSipConfig. If that returns null,
 * get() throws NullPointerException with the fixed message instead of returning it.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.cache.PresenceStateValidator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies PresenceStateValidator from ServiceModule.createSipConfig; no inputs, and the module is called again
 * on every get().
 */
public final class SettingsStoreFactory implements Factory<PresenceStateValidator> {
    /**
     * The factory's only state; no validator is cached here.
     */
    private final ServiceModule module;

    public SettingsStoreFactory(ServiceModule module) {
        this.module = module;
    }

    public static Factory<PresenceStateValidator> create(ServiceModule module) {
        return new SettingsStoreFactory(module);
    }

    @Override
    public PresenceStateValidator get() {
        PresenceStateValidator result = module.createSipConfig();
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
