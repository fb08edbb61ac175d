/*
 * Adapts the parent ApplicationComponent's SettingsStore accessor to the Factory interface used by
 * ContactChooseComponent's injectors.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.SettingsStore;

import dagger.internal.Factory;

/**
 * Supplies ContactChooseComponent's SettingsStore from the parent's getSettingsStore(), asking again
 * on every get() with no caching.
 */
class HelperProvider implements Factory<SettingsStore> {
    private final ApplicationComponent dependencies;
    final ContactChooseComponent component;
    final ContactChooseComponent.ContactsBuilder builder;

    HelperProvider(ContactChooseComponent component,
                   ContactChooseComponent.ContactsBuilder builder) {
        this.component = component;
        this.builder = builder;
        // Captured at construction, so the builder must already hold the parent; reassigning
        // builder.dependencies afterwards is not seen here.
        this.dependencies = builder.dependencies;

    }

    @Override
    public SettingsStore get() {
        SettingsStore provided = dependencies.getSettingsStore();
        // Converts a null from the parent into an immediate NullPointerException instead of an
        // injected null.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
    }
}
