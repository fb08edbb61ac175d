package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.core.eventbus.EventBus;

import dagger.internal.Factory;

/**
 * EventBus for ServiceComponent, read from getEventBus() on every request; a null return throws
 * NullPointerException rather than injecting a missing bus.
 */
class DatabaseProvider implements Factory<EventBus> {

    final ServiceComponent parentComponent;
    DatabaseProvider(ServiceComponent component, ServiceComponent.Builder builder) {
        this.parentComponent = component;
        this.builder = builder;
        this.applicationComponent = builder.dependencies;
    }

    private final ApplicationComponent applicationComponent;
    final ServiceComponent.Builder builder;
    @Override
    public EventBus get() {
        EventBus eventBus = this.applicationComponent.getEventBus();
        if(eventBus == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        } else {
            return eventBus;
        }
    }
}
