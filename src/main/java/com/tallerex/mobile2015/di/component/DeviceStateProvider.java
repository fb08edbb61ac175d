/*
 * Adapts the parent ApplicationComponent's SchedulerProvider accessor to the Factory interface
 * used by ContactChooseComponent's injectors.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.rx.SchedulerProvider;

import dagger.internal.Factory;

/**
 * Supplies ContactChooseComponent's SchedulerProvider from the parent's getSchedulerProvider(), asking
 * again on every get() with no caching.
 */
class DeviceStateProvider implements Factory<SchedulerProvider> {
    private final ApplicationComponent dependencies;
    final ContactChooseComponent component;
    final ContactChooseComponent.ContactsBuilder builder;

    DeviceStateProvider(ContactChooseComponent component,
                        ContactChooseComponent.ContactsBuilder builder) {
        this.component = component;
        this.builder = builder;
        // The builder's parent is copied here once, so it must already be set when the provider is
        // built; every get() then goes to this same parent.
        this.dependencies = builder.dependencies;

    }

    @Override
    public SchedulerProvider get() {
        SchedulerProvider provided = dependencies.getSchedulerProvider();
        // A null from the parent ends in a NullPointerException here, so no injector ever receives
        // null.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
    }
}
