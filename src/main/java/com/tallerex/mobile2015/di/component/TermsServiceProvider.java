/*
 * Delegating Factory that asks the parent for presence data on each get() and hands it to the
 * terms activity injector.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.PresenceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides PresenceManager to TermsComponent via the parent's getPresenceManager(), in the same way as
 * the groups variant.
 */
class TermsServiceProvider implements Factory<PresenceManager> {
    final TermsComponent component;
    final TermsComponent.TermsBuilder builder;
    private final ApplicationComponent delegate;

    TermsServiceProvider(TermsComponent termsComponent, TermsComponent.TermsBuilder termsBuilder) {
        this.component = termsComponent;
        this.builder = termsBuilder;
        // Read once from the builder, after build() has confirmed the parent is set.
        this.delegate = termsBuilder.dependencies;
    }

    @Override
    public PresenceManager get() {
        // Throws NullPointerException with this message on a null result.
        return Preconditions.checkNotNull(this.delegate.getPresenceManager(), "Cannot return null from a non-@Nullable component method");
    }
}
