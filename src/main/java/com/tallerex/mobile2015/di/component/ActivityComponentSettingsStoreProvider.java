/*
 * Supplies SettingsStore to the activity-level graph by forwarding every request to the
 * application component that the builder carried.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.SettingsStore;

class ActivityComponentSettingsStoreProvider implements dagger.internal.Factory<SettingsStore> {
    final ActivityComponent component;
    final ActivityComponent.Builder module;
    private final ApplicationComponent provider;

    ActivityComponentSettingsStoreProvider(ActivityComponent activityComponent, ActivityComponent.Builder builder) {
        this.component = activityComponent;
        this.module = builder;
        // builder.dependencies is read once, here, so later changes to the builder are not seen;
        // if it is null, construction still succeeds and the first get() throws.
        this.provider = builder.dependencies;
    }

    @Override
    public SettingsStore get() {
        // The SettingsStore comes from getSettingsStore; each get() asks again and keeps nothing.
        SettingsStore settingsStore = this.provider.getSettingsStore();
        // Dagger's check throws NullPointerException with this message, so get() returns only a
        // non-null store.
        dagger.internal.Preconditions.checkNotNull(settingsStore, "Cannot return null from a non-@Nullable component method");
        return settingsStore;
    }
}
