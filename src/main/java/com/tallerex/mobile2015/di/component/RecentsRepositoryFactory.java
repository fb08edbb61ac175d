/*
 * Supplies the ApplicationComponent's CloudStateStore to the recents graph; construction captures
 * the builder's applicationComponent, and get() fetches the store from it.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.data.repository.CloudStateStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class RecentsRepositoryFactory implements Factory<CloudStateStore> {
  final DaggerRecentsComponent component;
  final DaggerRecentsComponent.RecentsBuilder builder;

  private final ApplicationComponent module;

  RecentsRepositoryFactory(
      DaggerRecentsComponent component, DaggerRecentsComponent.RecentsBuilder builder) {
    this.component = component;
    this.builder = builder;
    // Must be set on the RecentsBuilder beforehand; a null leaves every get() throwing
    // NullPointerException.
    this.module = this.builder.applicationComponent;
  }

  @Override
  public CloudStateStore get() {
    // Fetched on every call; this factory does no caching.
    CloudStateStore cloudStateStore = module.getCloudStateStore();
    // Null from getCloudStateStore throws NullPointerException with this message.
    Preconditions.checkNotNull(cloudStateStore, "Cannot return null from a non-@Nullable component method");
    return cloudStateStore;
  }
}
