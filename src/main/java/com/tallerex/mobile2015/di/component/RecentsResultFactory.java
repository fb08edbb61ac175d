/*
 * Passes the ApplicationComponent's Provider of DataStore, not a DataStore, into the recents
 * graph, with the component read from the RecentsBuilder at construction.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.rx.Provider;
import com.tallerex.mobile2015.repository.DataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class RecentsResultFactory implements Factory<Provider<DataStore>> {
  final DaggerRecentsComponent component;
  final DaggerRecentsComponent.RecentsBuilder builder;

  private final ApplicationComponent module;

  RecentsResultFactory(DaggerRecentsComponent component, DaggerRecentsComponent.RecentsBuilder builder) {
    this.component = component;
    this.builder = builder;
    this.module = this.builder.applicationComponent;
  }

  @Override
  public Provider<DataStore> get() {
    Provider<DataStore> provider = module.getDataStoreProvider();
    // Only the Provider itself is checked for null; values it supplies later are not checked here.
    Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
    return provider;
  }
}
