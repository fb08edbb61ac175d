/*
 * Delegating Dagger Factory for ProfileStatusComponent: it holds the ApplicationComponent taken
 * from the builder and returns that component's AccountSettings on each get(), without caching.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.helper.AccountSettings;

/**
 * ProfileStatusComponent's AccountSettings, from getAccountSettings() as in ScreenSettingsFactory.
 */
class DialogSettingsFactory implements dagger.internal.Factory<AccountSettings> {
    private final ApplicationComponent dependencies;
    final ProfileStatusComponent.Builder builder;
    final ProfileStatusComponent component;

    DialogSettingsFactory(ProfileStatusComponent component, ProfileStatusComponent.Builder builder) {
        this.component = component;
        this.builder = builder;
        this.dependencies = builder.dependencies;
    }

    @Override
    public AccountSettings get() {
        // A null AccountSettings throws NullPointerException with this message instead of reaching
        // injected code.
        return dagger.internal.Preconditions.checkNotNull(dependencies.getAccountSettings(), "Cannot return null from a non-@Nullable component method");

    }
}
