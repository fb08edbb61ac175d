package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.DataStore;
import com.tallerex.mobile2015.rx.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Yields a Provider of DataStore, not a DataStore. It comes from getDataStoreProvider() on each
 * call, and null throws NullPointerException.
 */
class SecondComponentDListProvider implements Factory<Provider<DataStore>> {
  private final ApplicationComponent component;

  final ProfileComponent parentComponent;

  final ProfileComponent.Builder builder;

  SecondComponentDListProvider(ProfileComponent parentComponent,
      ProfileComponent.Builder builder) {
    this.parentComponent = parentComponent;
    this.builder = builder;
    this.component = builder.appDependencies;
  }

  @Override
  public Provider<DataStore> get() {
    return Preconditions.checkNotNull(
        component.getDataStoreProvider(), "Cannot return null from a non-@Nullable component method");
  }
}
