package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.SettingsStore;

import dagger.internal.Factory;

/**
 * SettingsStore for CallComponent from getSettingsStore(). Each get() calls through without caching,
 * and a null result throws NullPointerException instead of reaching the injected object.
 */
class StateProvider implements Factory<SettingsStore> {

    final CallComponent parentComponent;
    StateProvider(CallComponent component, CallComponent.Builder builder) {
        this.parentComponent = component;
        this.builder = builder;
        this.applicationComponent = builder.dependencies;
    }

    final CallComponent.Builder builder;
    private final ApplicationComponent applicationComponent;
    @Override
    public SettingsStore get() {
        SettingsStore settingsStore = this.applicationComponent.getSettingsStore();
        if(settingsStore == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        } else {
            return settingsStore;
        }
    }
}
