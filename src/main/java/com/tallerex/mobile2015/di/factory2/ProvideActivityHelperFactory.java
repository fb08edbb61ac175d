/*
 * Dagger factory that supplies a BackNavigationGuard by resolving a Context from its provider and
 * passing it to the module's getAppInstance. Nothing is cached, so each get repeats both steps.
 */
package com.tallerex.mobile2015.di.factory2;

import android.content.Context;
import com.tallerex.mobile2015.activities.BackNavigationGuard;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideActivityHelperFactory implements Factory<BackNavigationGuard> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public ProvideActivityHelperFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override public BackNavigationGuard get() {
    // The Context is fetched fresh from the provider on every call, before the module method runs.
    BackNavigationGuard provided = module.getAppInstance(contextProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<BackNavigationGuard> create(AppModule module,
      Provider<Context> contextProvider) {
    return new ProvideActivityHelperFactory(module, contextProvider);
  }
}
