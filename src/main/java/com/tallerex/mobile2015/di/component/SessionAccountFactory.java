/*
 * Gives ServiceComponent the application's SettingsStore through a Dagger Factory that keeps the
 * ApplicationComponent from the builder and delegates to it on each get().
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.SettingsStore;

class SessionAccountFactory implements dagger.internal.Factory<SettingsStore> {
    private final ApplicationComponent dependencies;
    final ServiceComponent.Builder builder;
    final ServiceComponent component;

    SessionAccountFactory(ServiceComponent component, ServiceComponent.Builder builder) {
        this.component = component;
        this.builder = builder;
        // Only this reference is kept, so the builder's dependencies must be set before
        // construction.
        this.dependencies = builder.dependencies;
    }

    @Override
    public SettingsStore get() {
        // Asks getSettingsStore() on every call; a null result throws NullPointerException.
        return dagger.internal.Preconditions.checkNotNull(dependencies.getSettingsStore(), "Cannot return null from a non-@Nullable component method");

    }
}
