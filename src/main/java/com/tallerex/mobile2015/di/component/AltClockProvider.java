/*
 * Lets the injectors of GroupsComponent draw AccountSettings from the parent ApplicationComponent
 * through the Factory interface.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.helper.AccountSettings;

import dagger.internal.Factory;

/**
 * Supplies GroupsComponent's AccountSettings from the parent's getAccountSettings(), asking again on
 * every get() with no caching.
 */
class AltClockProvider implements Factory<AccountSettings> {
    private final ApplicationComponent dependencies;
    final GroupsComponent component;
    final GroupsComponent.GroupsBuilder builder;

    AltClockProvider(GroupsComponent component,
                     GroupsComponent.GroupsBuilder builder) {
        this.component = component;
        this.builder = builder;
        // Captured once at construction, so the builder must already hold the parent; replacing
        // builder.dependencies later has no effect on this provider.
        this.dependencies = builder.dependencies;

    }

    @Override
    public AccountSettings get() {
        AccountSettings provided = dependencies.getAccountSettings();
        // A null from the parent fails fast here instead of being injected into a field.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
    }
}
