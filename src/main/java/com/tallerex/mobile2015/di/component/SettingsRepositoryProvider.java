/*
 * Lets SettingsComponent pass the parent's CloudStateStore into ToolbarPresenter_Factory without
 * keeping an instance of its own.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.data.repository.CloudStateStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class SettingsRepositoryProvider implements Factory<CloudStateStore> {
    final SettingsComponent component;
    final SettingsComponent.SettingsBuilder builder;
    private final ApplicationComponent delegate;

    SettingsRepositoryProvider(SettingsComponent settingsComponent, SettingsComponent.SettingsBuilder settingsBuilder) {
        this.component = settingsComponent;
        this.builder = settingsBuilder;
        // Taken from the builder's dependencies field, which build() confirms is set before the
        // component constructs this provider.
        this.delegate = settingsBuilder.dependencies;
    }

    @Override
    public CloudStateStore get() {
        // Calls getCloudStateStore() on each get(). A null result fails here rather than being
        // injected.
        return Preconditions.checkNotNull(this.delegate.getCloudStateStore(), "Cannot return null from a non-@Nullable component method");
    }
}
