/*
 * Dagger Factory that resolves FavoriteChooseComponent's SettingsStore dependency by asking the
 * ApplicationComponent, captured from the builder at construction, on each get().
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.SettingsStore;

/**
 * FavoriteChooseComponent's SettingsStore comes from getSettingsStore(), the same accessor
 * SessionAccountFactory and DialogAccountFactory use.
 */
class ScreenAccountFactory implements dagger.internal.Factory<SettingsStore> {
    private final ApplicationComponent dependencies;
    final FavoriteChooseComponent.Builder builder;
    final FavoriteChooseComponent component;

    ScreenAccountFactory(FavoriteChooseComponent component, FavoriteChooseComponent.Builder builder) {
        this.component = component;
        this.builder = builder;
        this.dependencies = builder.dependencies;
    }

    @Override
    public SettingsStore get() {
        // No caching: each call reaches the application accessor, and a null result throws
        // NullPointerException.
        return dagger.internal.Preconditions.checkNotNull(dependencies.getSettingsStore(), "Cannot return null from a non-@Nullable component method");

    }
}
