package com.tallerex.mobile2015.di.factory2;

import android.content.Context;

import com.tallerex.mobile2015.data.repository.contact.LocalContactDatasource;
import com.tallerex.mobile2015.helper.AccountSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies LocalContactDatasource through AppModule.createLocalStore from an Android Context and
 * AccountSettings. No instance is kept here.
 */
public final class RepositoryFactory
    implements Factory<LocalContactDatasource> {
  private final AppModule module;
  private final Provider<Context> contextProvider;
  /**
   * Holds AccountSettings despite its name. It is passed second, after the Context.
   */
  private final Provider<AccountSettings> storeProvider;

  public RepositoryFactory(AppModule module, Provider<Context> contextProvider,
      Provider<AccountSettings> storeProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
  }

  public static Factory<LocalContactDatasource> create(AppModule module,
      Provider<Context> contextProvider, Provider<AccountSettings> storeProvider) {
    return new RepositoryFactory(module, contextProvider, storeProvider);
  }

  @Override
  public LocalContactDatasource get() {
    LocalContactDatasource localContactDatasource = module.createLocalStore(contextProvider.get(), storeProvider.get());
    // A null datasource from the module throws a NullPointerException here.
    Preconditions.checkNotNull(localContactDatasource, "Cannot return null from a non-@Nullable @Provides method");
    return localContactDatasource;
  }
}
