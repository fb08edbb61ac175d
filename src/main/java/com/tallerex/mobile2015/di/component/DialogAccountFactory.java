/*
 * Supplies ProfileStatusComponent with the application-wide SettingsStore through a Dagger
 * Factory. The ApplicationComponent is read from the builder once, and every get() delegates to it
 * afresh.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.SettingsStore;

class DialogAccountFactory implements dagger.internal.Factory<SettingsStore> {
    private final ApplicationComponent dependencies;
    final ProfileStatusComponent.Builder builder;
    final ProfileStatusComponent component;

    DialogAccountFactory(ProfileStatusComponent component, ProfileStatusComponent.Builder builder) {
        this.component = component;
        this.builder = builder;
        // Must be non-null by now, or each later get() fails with NullPointerException on this
        // reference.
        this.dependencies = builder.dependencies;
    }

    @Override
    public SettingsStore get() {
        // getSettingsStore() supplies the SettingsStore; null results are rejected with
        // NullPointerException.
        return dagger.internal.Preconditions.checkNotNull(dependencies.getSettingsStore(), "Cannot return null from a non-@Nullable component method");

    }
}
