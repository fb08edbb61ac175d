package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.domain.controller.SipConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies SipConfig from ServiceModule.createSipConfig; no inputs, and the module is called again
 * on every get().
 */
public final class SettingsStoreFactory implements Factory<SipConfig> {
    private final ServiceModule module;

    public SettingsStoreFactory(ServiceModule module) {
        this.module = module;
    }

    public static Factory<SipConfig> create(ServiceModule module) {
        return new SettingsStoreFactory(module);
    }

    @Override
    public SipConfig get() {
        SipConfig result = module.createSipConfig();
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
