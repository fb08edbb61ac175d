/*
 * Hands the ApplicationComponent's EventBus to the recents graph, using the applicationComponent
 * that the RecentsBuilder holds when this factory is constructed.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.core.eventbus.EventBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class RecentsDialogFactory implements Factory<EventBus> {
  final DaggerRecentsComponent component;
  final DaggerRecentsComponent.RecentsBuilder builder;

  private final ApplicationComponent module;

  RecentsDialogFactory(
      DaggerRecentsComponent component, DaggerRecentsComponent.RecentsBuilder builder) {
    this.component = component;
    this.builder = builder;
    // Must be set on the builder before construction; otherwise get() throws NullPointerException
    // on the call below.
    this.module = this.builder.applicationComponent;
  }

  @Override
  public EventBus get() {
    // Each call asks again; a null from getEventBus throws NullPointerException with this message.
    EventBus eventBus = module.getEventBus();
    Preconditions.checkNotNull(eventBus, "Cannot return null from a non-@Nullable component method");
    return eventBus;
  }
}
