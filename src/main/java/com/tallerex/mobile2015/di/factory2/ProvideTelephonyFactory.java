/*
 * Dagger factory that builds AccountSettings from a Context via the module's createPlatformInfo.
 * The Context comes from its provider each time get runs, and a null result throws
 * NullPointerException.
 */
package com.tallerex.mobile2015.di.factory2;

import android.content.Context;
import com.tallerex.mobile2015.helper.AccountSettings;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideTelephonyFactory implements Factory<AccountSettings> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public ProvideTelephonyFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override public AccountSettings get() {
    // ProvideActivityHelperFactory feeds its Context to getAppInstance; this one passes it to
    // createPlatformInfo instead.
    AccountSettings provided = module.createPlatformInfo(contextProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  /**
   * Static creator; the Context is not resolved until get.
   */
  public static Factory<AccountSettings> create(AppModule module,
      Provider<Context> contextProvider) {
    return new ProvideTelephonyFactory(module, contextProvider);
  }
}
