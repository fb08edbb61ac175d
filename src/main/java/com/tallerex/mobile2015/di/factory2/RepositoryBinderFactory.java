/*
 * Exposes a ContactStateImpl as a SettingsStore. get takes the instance from the provider and
 * hands it to AppModule.bindContactSource. It then checks the instance for null and returns that
 * same instance cast to SettingsStore; whatever bindContactSource returns is not used.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.data.repository.ContactStateImpl;
import com.tallerex.mobile2015.repository.SettingsStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RepositoryBinderFactory implements Factory<SettingsStore> {
  private final AppModule module;
  private final Provider<ContactStateImpl> repositoryProvider;

  public RepositoryBinderFactory(AppModule module, Provider<ContactStateImpl> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static Factory<SettingsStore> create(AppModule module,
      Provider<ContactStateImpl> repositoryProvider) {
    return new RepositoryBinderFactory(module, repositoryProvider);
  }

  @Override
  public SettingsStore get() {
    ContactStateImpl storeInstance = repositoryProvider.get();
    // The module is still called, but the bound instance itself is returned.
    module.bindContactSource(storeInstance);
    // The null check runs after bindContactSource, so the module receives the value before a null
    // from the provider causes NullPointerException.
    Preconditions.checkNotNull(storeInstance, "Cannot return null from a non-@Nullable @Provides method");
    return (SettingsStore) storeInstance;
  }
}
