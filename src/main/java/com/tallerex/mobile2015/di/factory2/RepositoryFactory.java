/*
 * Supplies a LocalContactDatasource by calling AppModule.createLocalStore with a Context and an
 * AccountSettings. create and the constructor store the module and the two providers. get opens
 * both providers on each call, Context first, and throws NullPointerException if the module
 * returns null. ItemListFactory2 takes the same two inputs but calls
 * RepositoryModule.createLocalSource instead.
 */
package com.tallerex.mobile2015.di.factory2;

import android.content.Context;

import com.tallerex.mobile2015.data.repository.contact.LocalContactDatasource;
import com.tallerex.mobile2015.helper.AccountSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RepositoryFactory
    implements Factory<LocalContactDatasource> {
  private final AppModule module;
  private final Provider<Context> contextProvider;
  /**
   * It is passed second, after the Context.
   */
  private final Provider<AccountSettings> accountSettingsProvider;

  public RepositoryFactory(AppModule module, Provider<Context> contextProvider,
      Provider<AccountSettings> accountSettingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.accountSettingsProvider = accountSettingsProvider;
  }

  public static Factory<LocalContactDatasource> create(AppModule module,
      Provider<Context> contextProvider, Provider<AccountSettings> accountSettingsProvider) {
    return new RepositoryFactory(module, contextProvider, accountSettingsProvider);
  }

  @Override
  public LocalContactDatasource get() {
    // Each get call invokes createLocalStore again, and this class holds no earlier result.
    LocalContactDatasource localContactDatasource = module.createLocalStore(contextProvider.get(), accountSettingsProvider.get());
    Preconditions.checkNotNull(localContactDatasource, "Cannot return null from a non-@Nullable @Provides method");
    return localContactDatasource;
  }
}
