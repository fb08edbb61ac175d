/*
 * Adapts the parent ApplicationComponent's SipService accessor to the Factory interface used by
 * SettingsComponent's injectors.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.SipService;

import dagger.internal.Factory;

/**
 * Supplies SettingsComponent's SipService from the parent's getSipService(), asking again on every
 * get() with no caching.
 */
class SipClientProvider implements Factory<SipService> {
    private final ApplicationComponent dependencies;
    final SettingsComponent component;
    final SettingsComponent.SettingsBuilder builder;

    SipClientProvider(SettingsComponent component,
                      SettingsComponent.SettingsBuilder builder) {
        this.component = component;
        this.builder = builder;
        // Captured once at construction, so the builder must already hold the parent; later
        // changes to builder.dependencies are not seen.
        this.dependencies = builder.dependencies;

    }

    @Override
    public SipService get() {
        SipService provided = dependencies.getSipService();
        // A null from the parent is rejected here instead of being injected.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
    }
}
