/*
 * Delegating Factory that feeds the terms screen the parent's settings store, used by the activity
 * injector.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.SettingsStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Serves SettingsStore inside TermsComponent through the parent's getSettingsStore(), re-queried on
 * every call.
 */
class SettingsServiceProvider implements Factory<SettingsStore> {
    final TermsComponent component;
    final TermsComponent.TermsBuilder builder;
    private final ApplicationComponent delegate;

    SettingsServiceProvider(TermsComponent termsComponent, TermsComponent.TermsBuilder termsBuilder) {
        this.component = termsComponent;
        this.builder = termsBuilder;
        // Captured at construction, after TermsBuilder.build() has rejected a missing parent.
        this.delegate = termsBuilder.dependencies;
    }

    @Override
    public SettingsStore get() {
        // A null from getSettingsStore() throws NullPointerException with this message.
        return Preconditions.checkNotNull(this.delegate.getSettingsStore(), "Cannot return null from a non-@Nullable component method");
    }
}
