/*
 * Adapts the parent ApplicationComponent's PresenceManager accessor to the Factory interface that
 * ContactChooseComponent's injectors use.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.PresenceManager;

import dagger.internal.Factory;

/**
 * Supplies ContactChooseComponent's PresenceManager from the parent's getPresenceManager(), asking
 * again on every get() with no caching.
 */
class AltStoreProvider implements Factory<PresenceManager> {
    private final ApplicationComponent dependencies;
    final ContactChooseComponent component;
    final ContactChooseComponent.ContactsBuilder builder;

    AltStoreProvider(ContactChooseComponent component,
                     ContactChooseComponent.ContactsBuilder builder) {
        this.component = component;
        this.builder = builder;
        // Captured once when the provider is built, so the builder must already hold the parent; a
        // later change to builder.dependencies is not picked up.
        this.dependencies = builder.dependencies;

    }

    @Override
    public PresenceManager get() {
        PresenceManager provided = dependencies.getPresenceManager();
        // A null from the parent is turned into a NullPointerException here instead of reaching an
        // injected field.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
    }
}
