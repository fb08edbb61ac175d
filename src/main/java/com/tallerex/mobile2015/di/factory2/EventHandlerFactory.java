/*
 * Builds a ContactCreator on each get() by resolving a SchedulerProvider and a ContactRepository,
 * in that order. These are passed to FeatureModule.createContactCreator, and a null result fails
 * with NullPointerException.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.contacts.ContactCreator;
import com.tallerex.mobile2015.repository.ContactRepository;
import com.tallerex.mobile2015.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EventHandlerFactory implements Factory<ContactCreator> {
  private final FeatureModule module;

  private final Provider<SchedulerProvider> store;

  /**
   * Which ContactRepository arrives depends on how that Provider is wired. AppModule's
   * bindCallRepository maps the interface to ContactDataRepository.
   */
  private final Provider<ContactRepository> handler;

  public EventHandlerFactory(FeatureModule module,
      Provider<SchedulerProvider> store, Provider<ContactRepository> handler) {
    this.module = module;
    this.store = store;
    this.handler = handler;
  }

  @Override
  public ContactCreator get() {
    return Preconditions.checkNotNull(
        module.createContactCreator(store.get(), handler.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContactCreator> create(FeatureModule module,
      Provider<SchedulerProvider> store, Provider<ContactRepository> handler) {
    return new EventHandlerFactory(module, store, handler);
  }
}
