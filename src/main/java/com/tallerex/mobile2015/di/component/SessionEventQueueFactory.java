/*
 * Makes the application's Provider<CallTracker> injectable in a ServiceComponent graph through a
 * Dagger Factory that delegates get() to the ApplicationComponent copied from the builder.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.model2.CallTracker;
import com.tallerex.mobile2015.rx.Provider;

/**
 * ServiceComponent's Provider<CallTracker>, taken from getCallTrackerProvider() just as
 * AppEventQueueFactory does for CallComponent.
 */
class SessionEventQueueFactory implements dagger.internal.Factory<Provider<CallTracker>> {
    private final ApplicationComponent dependencies;
    final ServiceComponent.Builder builder;
    final ServiceComponent component;

    SessionEventQueueFactory(ServiceComponent component, ServiceComponent.Builder builder) {
        this.component = component;
        this.builder = builder;
        this.dependencies = builder.dependencies;
    }

    @Override
    public Provider<CallTracker> get() {
        // Yields the provider object, not a CallTracker; a null from the accessor throws
        // NullPointerException.
        return dagger.internal.Preconditions.checkNotNull(dependencies.getCallTrackerProvider(), "Cannot return null from a non-@Nullable component method");

    }
}
