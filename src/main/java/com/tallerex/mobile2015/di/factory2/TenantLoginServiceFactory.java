/*
 * Hands out TenantLoginService instances made by ServiceProvidesModule.newTenantLoginService from
 * the BrandingService current at each get(). Unlike the other factories in this package, its
 * module is a ServiceProvidesModule, not a ServiceModule.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.connectivity.TenantLoginService;
import com.tallerex.mobile2015.listener.BrandingService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TenantLoginServiceFactory implements Factory<TenantLoginService> {
  private final ServiceProvidesModule module;
  private final Provider<BrandingService> brandingServiceProvider;

  public TenantLoginServiceFactory(ServiceProvidesModule module, Provider<BrandingService> brandingServiceProvider) {
    this.module = module;
    this.brandingServiceProvider = brandingServiceProvider;
  }

  @Override public TenantLoginService get() {
    // Each get() makes a new call into the module; a null result throws a NullPointerException
    // instead of being injected.
    return Preconditions.checkNotNull(module.newTenantLoginService(brandingServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TenantLoginService> create(ServiceProvidesModule module, Provider<BrandingService> brandingServiceProvider) {
    return new TenantLoginServiceFactory(module, brandingServiceProvider);
  }
}
