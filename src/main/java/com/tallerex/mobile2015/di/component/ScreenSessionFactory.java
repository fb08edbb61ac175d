/*
 * Supplies FavoriteChooseComponent with the application's PresenceManager by delegating each
 * Dagger Factory get() to the ApplicationComponent taken from the builder at construction.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.PresenceManager;

/**
 * FavoriteChooseComponent's PresenceManager comes from getPresenceManager(), the same accessor
 * DialogSessionFactory uses.
 */
class ScreenSessionFactory implements dagger.internal.Factory<PresenceManager> {
    private final ApplicationComponent dependencies;
    final FavoriteChooseComponent.Builder builder;
    final FavoriteChooseComponent component;

    ScreenSessionFactory(FavoriteChooseComponent component, FavoriteChooseComponent.Builder builder) {
        this.component = component;
        this.builder = builder;
        this.dependencies = builder.dependencies;
    }

    @Override
    public PresenceManager get() {
        // Asked again on every call; a null PresenceManager throws NullPointerException instead of
        // being injected.
        return dagger.internal.Preconditions.checkNotNull(dependencies.getPresenceManager(), "Cannot return null from a non-@Nullable component method");

    }
}
