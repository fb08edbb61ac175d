/*
 * Bridges one application-level object into a CallComponent graph as a Dagger Factory. The
 * constructor captures the builder's ApplicationComponent, and each get() asks it again without
 * caching.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.rx.SchedulerProvider;

/**
 * CallComponent's SchedulerProvider comes from getSchedulerProvider() on the application component.
 */
class AppClockFactory implements dagger.internal.Factory<SchedulerProvider> {
    private final ApplicationComponent dependencies;
    final CallComponent.Builder builder;
    final CallComponent component;

    AppClockFactory(CallComponent component, CallComponent.Builder builder) {
        this.component = component;
        this.builder = builder;
        // Copied once here, so builder.dependencies must already be set; if the copy is null,
        // get() throws NullPointerException.
        this.dependencies = builder.dependencies;
    }

    @Override
    public SchedulerProvider get() {
        return dagger.internal.Preconditions.checkNotNull(dependencies.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method");

    }
}
