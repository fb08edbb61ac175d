/*
 * Hands the ServiceComponent graph the application component's DataStore factory itself, rather
 * than a DataStore, so consumers choose when to create stores.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.DataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class AppComponentListProvider implements Factory<Factory<DataStore>> {
  private final ApplicationComponent component;

  final ServiceComponent parentComponent;

  final ServiceComponent.Builder builder;

  AppComponentListProvider(ServiceComponent parentComponent,
      ServiceComponent.Builder builder) {
    this.parentComponent = parentComponent;
    this.builder = builder;
    this.component = builder.dependencies;
  }

  @Override
  public Factory<DataStore> get() {
    // checkNotNull guards only the returned factory. Each DataStore still needs its own get() on
    // that factory, and those results are not checked here.
    return Preconditions.checkNotNull(
        component.getDataStoreFactory(), "Cannot return null from a non-@Nullable component method");
  }
}
