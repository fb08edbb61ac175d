/*
 * Dagger factory for ConnectivityService, the widest one here. It gathers six inputs, a
 * SipService, a ServiceEndpoint, a Factory of DataStore, a CloudSessionService, a
 * TenantLoginService and a BrandingManager, and hands them to the module's newConnectivityService.
 * Each get resolves every provider again, so nothing is reused between calls unless the providers
 * themselves cache. The result is null-checked before it is returned.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.connectivity.ConnectivityService;
import com.tallerex.mobile2015.connectivity.TenantLoginService;
import com.tallerex.mobile2015.helper.BrandingManager;
import com.tallerex.mobile2015.model2.ServiceEndpoint;
import com.tallerex.mobile2015.repository.CloudSessionService;
import com.tallerex.mobile2015.repository.DataStore;
import com.tallerex.mobile2015.repository.SipService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideCallManagerFactory implements Factory<ConnectivityService> {
  private final ServiceProvidesModule module;
  private final Provider<SipService> userProvider;
  private final Provider<ServiceEndpoint> accountProvider;
  /**
   * This provides a factory, not a DataStore. The module receives the Factory itself and decides
   * when, or whether, to obtain a DataStore from it.
   */
  private final Provider<Factory<DataStore>> factoryProvider;
  private final Provider<CloudSessionService> registryProvider;
  private final Provider<TenantLoginService> dialerProvider;
  private final Provider<BrandingManager> stateProvider;

  public ProvideCallManagerFactory(ServiceProvidesModule module,
      Provider<SipService> userProvider, Provider<ServiceEndpoint> accountProvider,
      Provider<Factory<DataStore>> factoryProvider, Provider<CloudSessionService> registryProvider,
      Provider<TenantLoginService> dialerProvider, Provider<BrandingManager> stateProvider) {
    this.module = module;
    this.userProvider = userProvider;
    this.accountProvider = accountProvider;
    this.factoryProvider = factoryProvider;
    this.registryProvider = registryProvider;
    this.dialerProvider = dialerProvider;
    this.stateProvider = stateProvider;
  }

  @Override public ConnectivityService get() {
    // Providers are resolved left to right, from SipService to BrandingManager, which fixes the
    // order in which their objects are built.
    ConnectivityService provided = module.newConnectivityService(userProvider.get(), accountProvider.get(), factoryProvider.get(), registryProvider.get(), dialerProvider.get(), stateProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<ConnectivityService> create(ServiceProvidesModule module,
      Provider<SipService> userProvider, Provider<ServiceEndpoint> accountProvider,
      Provider<Factory<DataStore>> factoryProvider, Provider<CloudSessionService> registryProvider,
      Provider<TenantLoginService> dialerProvider,
      Provider<BrandingManager> stateProvider) {
    // Same as the constructor; the parameter order must match it.
    return new ProvideCallManagerFactory(module, userProvider, accountProvider, factoryProvider, registryProvider, dialerProvider, stateProvider);
  }
}
