/*
 * Exposes the ApplicationComponent's SchedulerProvider inside ServiceComponent. The
 * ApplicationComponent reference is copied from builder.dependencies when this provider is
 * constructed, so it must be set before then.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.rx.SchedulerProvider;

import dagger.internal.Factory;

/**
 * SchedulerProvider for ServiceComponent via getSchedulerProvider(), the same call
 * ContactRepositoryProvider2 makes for ProfileStatusComponent. Results are not cached; null throws
 * NullPointerException.
 */
class RegistryProvider implements Factory<SchedulerProvider> {

    final ServiceComponent parentComponent;
    RegistryProvider(ServiceComponent component, ServiceComponent.Builder builder) {
        this.parentComponent = component;
        this.builder = builder;
        // If dependencies were null at this point, construction would still succeed and the first
        // get() would fail with a NullPointerException on the call below.
        this.applicationComponent = builder.dependencies;
    }

    private final ApplicationComponent applicationComponent;
    final ServiceComponent.Builder builder;
    @Override
    public SchedulerProvider get() {
        SchedulerProvider schedulerProvider = this.applicationComponent.getSchedulerProvider();
        if(schedulerProvider == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        } else {
            return schedulerProvider;
        }
    }
}
