/*
 * Dagger factory that turns an AccountSettings into a BrandingManager through the module's
 * createDispatcher and null-checks the result. AccountSettings is the type ProvideTelephonyFactory
 * produces, and BrandingManager is one of ProvideCallManagerFactory's inputs.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.helper.BrandingManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideStateFactory implements Factory<BrandingManager> {
  private final AppModule module;
  private final Provider<AccountSettings> repositoryProvider;

  public ProvideStateFactory(AppModule module, Provider<AccountSettings> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override public BrandingManager get() {
    // The AccountSettings is fetched from its provider on each get, then passed straight in.
    BrandingManager provided = module.createDispatcher(repositoryProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<BrandingManager> create(AppModule module,
      Provider<AccountSettings> repositoryProvider) {
    return new ProvideStateFactory(module, repositoryProvider);
  }
}
