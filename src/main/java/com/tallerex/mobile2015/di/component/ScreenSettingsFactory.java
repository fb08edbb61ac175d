/*
 * Dagger Factory linking FavoriteChooseComponent to the application's AccountSettings. The
 * constructor captures the ApplicationComponent from the builder, and get() delegates to it.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.helper.AccountSettings;

/**
 * FavoriteChooseComponent gets its AccountSettings from the application's getAccountSettings(),
 * looked up on every get().
 */
class ScreenSettingsFactory implements dagger.internal.Factory<AccountSettings> {
    private final ApplicationComponent dependencies;
    final FavoriteChooseComponent.Builder builder;
    final FavoriteChooseComponent component;

    ScreenSettingsFactory(FavoriteChooseComponent component, FavoriteChooseComponent.Builder builder) {
        this.component = component;
        this.builder = builder;
        this.dependencies = builder.dependencies;
    }

    @Override
    public AccountSettings get() {
        // A null from getAccountSettings() throws NullPointerException with this message rather
        // than being returned.
        return dagger.internal.Preconditions.checkNotNull(dependencies.getAccountSettings(), "Cannot return null from a non-@Nullable component method");

    }
}
