/*
 * Delegating Factory whose get() reads the event bus from the parent component each time and holds
 * no instance of its own.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.core.eventbus.EventBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies EventBus to ContactChooseComponent from the parent's getEventBus(), which
 * ContactsPresenter_Factory consumes.
 */
class ContactModelProvider implements Factory<EventBus> {
    final ContactChooseComponent component;
    final ContactChooseComponent.ContactsBuilder builder;
    private final ApplicationComponent delegate;

    ContactModelProvider(ContactChooseComponent contactChooseComponent, ContactChooseComponent.ContactsBuilder contactsBuilder) {
        this.component = contactChooseComponent;
        this.builder = contactsBuilder;
        // Read after build() has verified dependencies. Calling setDependencies() again afterwards
        // does not change which parent this provider uses.
        this.delegate = contactsBuilder.dependencies;
    }

    @Override
    public EventBus get() {
        // If getEventBus() returns null, this throws NullPointerException, so the presenter
        // factory never receives a null bus.
        return Preconditions.checkNotNull(this.delegate.getEventBus(), "Cannot return null from a non-@Nullable component method");
    }
}
