/*
 * Supplies a CallComponent with the application's Provider<CallTracker> through a Dagger Factory,
 * calling getCallTrackerProvider() on the captured ApplicationComponent at every get().
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.model2.CallTracker;
import com.tallerex.mobile2015.rx.Provider;

class AppEventQueueFactory implements dagger.internal.Factory<Provider<CallTracker>> {
    private final ApplicationComponent dependencies;
    final CallComponent.Builder builder;
    final CallComponent component;

    AppEventQueueFactory(CallComponent component, CallComponent.Builder builder) {
        this.component = component;
        this.builder = builder;
        this.dependencies = builder.dependencies;
    }

    @Override
    public Provider<CallTracker> get() {
        // Returns the provider itself, not a CallTracker; a null from the accessor raises
        // NullPointerException with this message.
        return dagger.internal.Preconditions.checkNotNull(dependencies.getCallTrackerProvider(), "Cannot return null from a non-@Nullable component method");

    }
}
