package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.core.eventbus.EventBus;

/**
 * Gives FavoriteChooseComponent the EventBus that the application's getEventBus() returns.
 */
class ScreenLoggerFactory implements dagger.internal.Factory<EventBus> {
    private final ApplicationComponent dependencies;
    final FavoriteChooseComponent.Builder builder;
    final FavoriteChooseComponent component;

    ScreenLoggerFactory(FavoriteChooseComponent component, FavoriteChooseComponent.Builder builder) {
        this.component = component;
        this.builder = builder;
        this.dependencies = builder.dependencies;
    }

    @Override
    public EventBus get() {
        // Throws NullPointerException with the message below if getEventBus() yields null.
        return dagger.internal.Preconditions.checkNotNull(dependencies.getEventBus(), "Cannot return null from a non-@Nullable component method");

    }
}
