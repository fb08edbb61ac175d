/*
 * Forwards each LogToggle request from the recents component's graph to the parent
 * ApplicationComponent, so any caching is left to the parent.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.logging.LogToggle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Serves LogToggle inside DaggerRecentsComponent from the parent's getLogToggle(), with no caching
 * between calls.
 */
class AccountProvider implements Factory<LogToggle> {
    final DaggerRecentsComponent component;
    final DaggerRecentsComponent.RecentsBuilder builder;
    private final ApplicationComponent delegate;

    AccountProvider(DaggerRecentsComponent loggingComponent, DaggerRecentsComponent.RecentsBuilder loggingBuilder) {
        this.component = loggingComponent;
        this.builder = loggingBuilder;
        // The parent is copied from the builder's applicationComponent field once, when the
        // component builds this provider.
        this.delegate = loggingBuilder.applicationComponent;
    }

    @Override
    public LogToggle get() {
        // A null from getLogToggle() throws NullPointerException with this message, so callers
        // never receive null.
        return Preconditions.checkNotNull(this.delegate.getLogToggle(), "Cannot return null from a non-@Nullable component method");
    }
}
