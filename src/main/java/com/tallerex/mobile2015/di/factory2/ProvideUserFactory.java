/*
 * Dagger factory that produces a ServerLoginDataBuilder from AccountSettings through the module's
 * newServerLoginDataBuilder. AccountSettings is the type ProvideTelephonyFactory yields. It is
 * pulled from telephonyProvider on each get, and a null builder throws NullPointerException.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.connectivity.ServerLoginDataBuilder;
import com.tallerex.mobile2015.helper.AccountSettings;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideUserFactory implements Factory<ServerLoginDataBuilder> {
  private final ServiceProvidesModule module;
  private final Provider<AccountSettings> telephonyProvider;

  public ProvideUserFactory(ServiceProvidesModule module,
      Provider<AccountSettings> telephonyProvider) {
    this.module = module;
    this.telephonyProvider = telephonyProvider;
  }

  @Override public ServerLoginDataBuilder get() {
    ServerLoginDataBuilder provided = module.newServerLoginDataBuilder(telephonyProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  /**
   * Static creator matching the constructor's parameter order.
   */
  public static Factory<ServerLoginDataBuilder> create(ServiceProvidesModule module,
      Provider<AccountSettings> telephonyProvider) {
    return new ProvideUserFactory(module, telephonyProvider);
  }
}
