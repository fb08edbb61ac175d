/*
 * Produces a XingContactRepository for Dagger through AppModule.createDataStore, feeding it a
 * Context and AccountSettings drawn from providers kept since construction.
 */
package com.tallerex.mobile2015.di.factory2;

import android.content.Context;
import com.tallerex.mobile2015.data.repository.contact.XingContactRepository;
import com.tallerex.mobile2015.helper.AccountSettings;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RepositoryFactory2 implements Factory<XingContactRepository> {
  private final AppModule module;
  private final Provider<Context> contextProvider;
  private final Provider<AccountSettings> helperProvider;

  public RepositoryFactory2(AppModule module, Provider<Context> contextProvider, Provider<AccountSettings> helperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.helperProvider = helperProvider;
  }

  public static Factory<XingContactRepository> create(AppModule module, Provider<Context> contextProvider,
      Provider<AccountSettings> helperProvider) {
    return new RepositoryFactory2(module, contextProvider, helperProvider);
  }

  @Override public XingContactRepository get() {
    // Both providers are queried on each get(), Context first and then AccountSettings. Whether
    // this yields a new repository each time is up to the module, and a null from it ends in a
    // NullPointerException with the message below.
    XingContactRepository provided = module.createDataStore(contextProvider.get(), helperProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
