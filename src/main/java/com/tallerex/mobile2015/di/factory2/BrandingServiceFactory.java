/*
 * A Dagger factory for BrandingService, built by ServiceProvidesModule.newBrandingService from a
 * DataStore holder and a TenantDataCache.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.data.repository.local.TenantDataCache;
import com.tallerex.mobile2015.listener.BrandingService;
import com.tallerex.mobile2015.repository.DataStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BrandingServiceFactory implements Factory<BrandingService> {
  private final ServiceProvidesModule module;
  /**
   * This injects a holder of the DataStore, not the store itself, so the service can reach a
   * connector built later. A holder such as ConnectorModule's answers null until one is built.
   */
  private final Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> dataStoreProvider;
  private final Provider<TenantDataCache> cacheProvider;

  public BrandingServiceFactory(ServiceProvidesModule module, Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> dataStoreProvider, Provider<TenantDataCache> cacheProvider) {
    this.module = module;
    this.dataStoreProvider = dataStoreProvider;
    this.cacheProvider = cacheProvider;
  }

  /**
   * Both providers and the module method are called again on every get; there is no caching here.
   * A null result throws a NullPointerException.
   */
  @Override public BrandingService get() {
    return Preconditions.checkNotNull(module.newBrandingService(dataStoreProvider.get(), cacheProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, typed as Factory.
   */
  public static Factory<BrandingService> create(ServiceProvidesModule module, Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> dataStoreProvider, Provider<TenantDataCache> cacheProvider) {
    return new BrandingServiceFactory(module, dataStoreProvider, cacheProvider);
  }
}
