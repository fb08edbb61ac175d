/*
 * Supplies the ActivityComponent with the data store stream. Each get call is forwarded to the
 * ApplicationComponent held by the builder, and a null result fails at once.
 */
package com.tallerex.mobile2015.di.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class ActivityDataStoreStreamProvider implements Factory<com.tallerex.mobile2015.rx.Provider<com.tallerex.mobile2015.repository.DataStore>> {
  final ActivityComponent component;

  final ActivityComponent.Builder builder;

  private final ApplicationComponent source;

  ActivityDataStoreStreamProvider(ActivityComponent component, ActivityComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    // Read once at construction, so the builder's dependencies must already be set. Later changes
    // to the builder's field are not seen here.
    this.source = builder.dependencies;
  }

  @Override
  public com.tallerex.mobile2015.rx.Provider<com.tallerex.mobile2015.repository.DataStore> get() {
    com.tallerex.mobile2015.rx.Provider<com.tallerex.mobile2015.repository.DataStore> provider = source.getDataStoreProvider();
    Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
    return provider;
  }
}
