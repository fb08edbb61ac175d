package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.preferences.PreferencesReader;

/**
 * ServiceComponent reads its PreferencesReader through getPreferencesReader() on the application
 * component.
 */
class SessionFormatterFactory implements dagger.internal.Factory<PreferencesReader> {
    private final ApplicationComponent dependencies;
    final ServiceComponent.Builder builder;
    final ServiceComponent component;

    SessionFormatterFactory(ServiceComponent component, ServiceComponent.Builder builder) {
        this.component = component;
        this.builder = builder;
        this.dependencies = builder.dependencies;
    }

    @Override
    public PreferencesReader get() {
        // Looked up again on each get(); a null result throws NullPointerException.
        return dagger.internal.Preconditions.checkNotNull(dependencies.getPreferencesReader(), "Cannot return null from a non-@Nullable component method");

    }
}
