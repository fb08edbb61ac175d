/*
 * A Dagger factory for TenantDataCache, built by ServiceProvidesModule.newAccountPreferences from
 * the injected Context.
 */
package com.tallerex.mobile2015.di.factory2;

import android.content.Context;
import com.tallerex.mobile2015.data.repository.local.TenantDataCache;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LocalDatabaseFactory implements Factory<TenantDataCache> {
  private final ServiceProvidesModule module;
  private final Provider<Context> contextProvider;

  public LocalDatabaseFactory(ServiceProvidesModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * The module method runs again on every call, so two gets can return separate caches. A null
   * result throws a NullPointerException.
   */
  @Override public TenantDataCache get() {
    return Preconditions.checkNotNull(module.newAccountPreferences(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TenantDataCache> create(ServiceProvidesModule module, Provider<Context> contextProvider) {
    return new LocalDatabaseFactory(module, contextProvider);
  }
}
