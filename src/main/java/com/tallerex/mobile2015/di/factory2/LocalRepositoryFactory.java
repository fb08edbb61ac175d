/*
 * Produces a PhonebookContactDatasource on demand by calling AppModule.createCallRepository with
 * three injected values. The constructor and create store the module and three javax.inject
 * providers. get fetches the wrapped DataStore provider, the AccountSettings and the
 * AccountRepositoryImpl, in that order, and returns the module's result only if it is non-null. No
 * result is kept, so each get call triggers a fresh module call.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.data.repository.AccountRepositoryImpl;
import com.tallerex.mobile2015.data.repository.contact.PhonebookContactDatasource;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.repository.DataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies PhonebookContactDatasource through AppModule.createCallRepository. Its inputs are a
 * com.tallerex.mobile2015.rx.Provider<DataStore>, AccountSettings and AccountRepositoryImpl.
 */
public final class LocalRepositoryFactory
    implements Factory<PhonebookContactDatasource> {
  private final AppModule module;
  /**
   * Yields the project's rx Provider<DataStore>, which createCallRepository receives still
   * wrapped.
   */
  private final Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> sessionProvider;
  private final Provider<AccountSettings> storeProvider;
  /**
   * Its AccountRepositoryImpl is the third and last argument to createCallRepository.
   */
  private final Provider<AccountRepositoryImpl> cacheProvider;

  public LocalRepositoryFactory(AppModule module,
      Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> sessionProvider,
      Provider<AccountSettings> storeProvider,
      Provider<AccountRepositoryImpl> cacheProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.storeProvider = storeProvider;
    this.cacheProvider = cacheProvider;
  }

  public static Factory<PhonebookContactDatasource> create(
      AppModule module, Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> sessionProvider,
      Provider<AccountSettings> storeProvider,
      Provider<AccountRepositoryImpl> cacheProvider) {
    return new LocalRepositoryFactory(module, sessionProvider, storeProvider, cacheProvider);
  }

  @Override
  public PhonebookContactDatasource get() {
    PhonebookContactDatasource phonebookContactDatasource = module.createCallRepository(sessionProvider.get(),
        storeProvider.get(), cacheProvider.get());
    // A null datasource makes checkNotNull throw NullPointerException instead of returning.
    Preconditions.checkNotNull(phonebookContactDatasource, "Cannot return null from a non-@Nullable @Provides method");
    return phonebookContactDatasource;
  }
}
