/*
 * Passes the ApplicationComponent's Provider of DataStore, not a DataStore itself, into the
 * JobServicesComponent graph; that component comes from the builder at construction.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.rx.Provider;
import com.tallerex.mobile2015.repository.DataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class AppResultFactory implements Factory<Provider<DataStore>> {
  final JobServicesComponent component;
  final JobServicesComponent.Builder builder;

  private final ApplicationComponent module;

  AppResultFactory(JobServicesComponent component, JobServicesComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    this.module = this.builder.module;
  }

  @Override
  public Provider<DataStore> get() {
    // Not cached here; each call asks getDataStoreProvider again.
    Provider<DataStore> provider = module.getDataStoreProvider();
    // Only the Provider is checked here; whatever it supplies later is not checked by this
    // factory.
    Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
    return provider;
  }
}
