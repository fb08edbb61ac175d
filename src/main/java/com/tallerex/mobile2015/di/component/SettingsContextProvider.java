/*
 * Delegating Factory that feeds the parent component's context() into SettingsComponent, where the
 * SettingsFragment injector consumes it.
 */
package com.tallerex.mobile2015.di.component;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class SettingsContextProvider implements Factory<Context> {
    final SettingsComponent component;
    final SettingsComponent.SettingsBuilder builder;
    private final ApplicationComponent delegate;

    SettingsContextProvider(SettingsComponent settingsComponent, SettingsComponent.SettingsBuilder settingsBuilder) {
        this.component = settingsComponent;
        this.builder = settingsBuilder;
        // Read from the builder once, after build() has checked the parent.
        this.delegate = settingsBuilder.dependencies;
    }

    @Override
    public Context get() {
        // Throws NullPointerException with this message when context() is null.
        return Preconditions.checkNotNull(this.delegate.context(), "Cannot return null from a non-@Nullable component method");
    }
}
