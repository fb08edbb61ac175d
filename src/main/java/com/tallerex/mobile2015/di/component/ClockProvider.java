/*
 * Adapts the parent ApplicationComponent's AccountSettings accessor to the Factory interface that
 * ContactChooseComponent's injectors use.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.helper.AccountSettings;

import dagger.internal.Factory;

/**
 * Supplies ContactChooseComponent's AccountSettings from the parent's getAccountSettings(), asking
 * again on every get() with no caching.
 */
class ClockProvider implements Factory<AccountSettings> {
    private final ApplicationComponent dependencies;
    final ContactChooseComponent component;
    final ContactChooseComponent.ContactsBuilder builder;

    ClockProvider(ContactChooseComponent component,
                  ContactChooseComponent.ContactsBuilder builder) {
        this.component = component;
        this.builder = builder;
        // Taken from the builder once at construction, so the parent must be set before this
        // provider is created; later builder changes have no effect.
        this.dependencies = builder.dependencies;

    }

    @Override
    public AccountSettings get() {
        AccountSettings provided = dependencies.getAccountSettings();
        // A null from the parent fails fast here rather than being injected.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
    }
}
