/*
 * Adapts the parent ApplicationComponent's PresenceManager accessor to the Factory interface used
 * inside SettingsComponent.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.PresenceManager;

import dagger.internal.Factory;

/**
 * Supplies SettingsComponent's PresenceManager from the parent's getPresenceManager(), asking again on
 * every get() with no caching.
 */
class StoreProvider implements Factory<PresenceManager> {
    private final ApplicationComponent dependencies;
    final SettingsComponent component;
    final SettingsComponent.SettingsBuilder builder;

    StoreProvider(SettingsComponent component,
                  SettingsComponent.SettingsBuilder builder) {
        this.component = component;
        this.builder = builder;
        // Read from the builder once, so the parent must be set before this provider is created;
        // get() always asks the same captured parent.
        this.dependencies = builder.dependencies;

    }

    @Override
    public PresenceManager get() {
        PresenceManager provided = dependencies.getPresenceManager();
        // A null result becomes an immediate NullPointerException here.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
    }
}
