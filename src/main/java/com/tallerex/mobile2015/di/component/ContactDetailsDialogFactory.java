/*
 * Provides the ApplicationComponent's EventBus to the contact details graph, using the
 * applicationComponent that the ContactDetailsBuilder holds at construction.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.core.eventbus.EventBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class ContactDetailsDialogFactory implements Factory<EventBus> {
  final DaggerContactDetailsComponent component;
  final DaggerContactDetailsComponent.ContactDetailsBuilder builder;

  private final ApplicationComponent module;

  ContactDetailsDialogFactory(
      DaggerContactDetailsComponent component,
      DaggerContactDetailsComponent.ContactDetailsBuilder builder) {
    this.component = component;
    this.builder = builder;
    // Must already be set on the builder; later changes to the builder are not seen here.
    this.module = this.builder.applicationComponent;
  }

  @Override
  public EventBus get() {
    // Asked again on each get(); this factory caches nothing.
    EventBus eventBus = module.getEventBus();
    // Null from getEventBus throws NullPointerException here.
    Preconditions.checkNotNull(eventBus, "Cannot return null from a non-@Nullable component method");
    return eventBus;
  }
}
