/*
 * Gives Dagger a ContactListLoader by calling RequestModule.provideRequestHandler with a
 * SchedulerProvider and an rx Provider of DataStore.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.rx.SchedulerProvider;
import com.tallerex.mobile2015.contacts.ContactListLoader;
import com.tallerex.mobile2015.repository.DataStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RequestHandlerFactory implements Factory<ContactListLoader> {
  private final RequestModule module;
  private final Provider<SchedulerProvider> clientProvider;
  /**
   * Two Provider types meet here. The outer javax.inject.Provider is Dagger's lazy handle, while
   * the inner rx Provider<DataStore> is itself the injected value, so it is spelled with its full
   * package name to avoid clashing with the imported javax type.
   */
  private final Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> dispatcherProvider;

  public RequestHandlerFactory(RequestModule module, Provider<SchedulerProvider> clientProvider,
      Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> dispatcherProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static Factory<ContactListLoader> create(RequestModule module, Provider<SchedulerProvider> clientProvider,
      Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> dispatcherProvider) {
    return new RequestHandlerFactory(module, clientProvider, dispatcherProvider);
  }

  @Override public ContactListLoader get() {
    ContactListLoader provided = module.provideRequestHandler(clientProvider.get(), dispatcherProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
