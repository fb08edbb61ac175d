/*
 * Gives ProfileStatusComponent the application's EventBus through a Dagger Factory. The
 * constructor takes the ApplicationComponent from the builder, and get() asks it for the bus each
 * time.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.core.eventbus.EventBus;

class DialogLoggerFactory implements dagger.internal.Factory<EventBus> {
    private final ApplicationComponent dependencies;
    final ProfileStatusComponent.Builder builder;
    final ProfileStatusComponent component;

    DialogLoggerFactory(ProfileStatusComponent component, ProfileStatusComponent.Builder builder) {
        this.component = component;
        this.builder = builder;
        // Read only once, so the builder must carry its dependencies before this factory is
        // created.
        this.dependencies = builder.dependencies;
    }

    @Override
    public EventBus get() {
        // A null EventBus from getEventBus() throws instead of being returned.
        return dagger.internal.Preconditions.checkNotNull(dependencies.getEventBus(), "Cannot return null from a non-@Nullable component method");

    }
}
