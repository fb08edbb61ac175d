/*
 * Adapts the parent ApplicationComponent's SettingsStore accessor to the Factory interface that
 * the injectors of GroupsComponent take.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.SettingsStore;

import dagger.internal.Factory;

/**
 * Supplies GroupsComponent's SettingsStore from the parent's getSettingsStore(), asking again on
 * every get() with no caching.
 */
class AltHelperProvider implements Factory<SettingsStore> {
    private final ApplicationComponent dependencies;
    final GroupsComponent component;
    final GroupsComponent.GroupsBuilder builder;

    AltHelperProvider(GroupsComponent component,
                      GroupsComponent.GroupsBuilder builder) {
        this.component = component;
        this.builder = builder;
        // Read from the builder once, so the parent must be set on the builder before this
        // provider is constructed.
        this.dependencies = builder.dependencies;

    }

    @Override
    public SettingsStore get() {
        SettingsStore provided = dependencies.getSettingsStore();
        // Turns a null result into an immediate NullPointerException rather than handing null to
        // an injector.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
    }
}
