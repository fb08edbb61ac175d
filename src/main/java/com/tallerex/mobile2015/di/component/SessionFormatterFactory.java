/*
 * Dagger Factory that satisfies ServiceComponent's SchedulerSupplier dependency by delegating
 * every get() to the ApplicationComponent taken from the builder at construction.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.domain.executor.SchedulerSupplier;

/**
 * ServiceComponent reads its main-thread SchedulerSupplier through getObserveSchedulerSupplier() on the application
 * component.
 */
class SessionFormatterFactory implements dagger.internal.Factory<SchedulerSupplier> {
    private final ApplicationComponent dependencies;
    final ServiceComponent.Builder builder;
    final ServiceComponent component;

    SessionFormatterFactory(ServiceComponent component, ServiceComponent.Builder builder) {
        this.component = component;
        this.builder = builder;
        this.dependencies = builder.dependencies;
    }

    @Override
    public SchedulerSupplier get() {
        // Each call reaches getObserveSchedulerSupplier(); a null result throws
        // NullPointerException with this message.
        return dagger.internal.Preconditions.checkNotNull(dependencies.getObserveSchedulerSupplier(), "Cannot return null from a non-@Nullable component method");

    }
}
