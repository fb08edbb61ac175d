/*
 * Dagger factory that obtains a CallStarter from FeatureModule.createCallStarter using a
 * ConnectionMonitor, AccountSettings and a SipService. Each get() resolves the three providers and
 * calls the module again, without caching.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.repository.ConnectionMonitor;
import com.tallerex.mobile2015.repository.SipService;
import com.tallerex.mobile2015.dialing.CallStarter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidesPresenterFactory implements Factory<CallStarter> {
  private final FeatureModule module;

  private final Provider<ConnectionMonitor> parserProvider;

  private final Provider<AccountSettings> dispatcherProvider;

  private final Provider<SipService> mapperProvider;

  public ProvidesPresenterFactory(FeatureModule module, Provider<ConnectionMonitor> parserProvider, Provider<AccountSettings> dispatcherProvider, Provider<SipService> mapperProvider) {
    this.module = module;
    this.parserProvider = parserProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override public CallStarter get() {
    // Arguments reach the module in the order ConnectionMonitor, AccountSettings, SipService,
    // which is also the order in which the providers are queried.
    CallStarter result = module.createCallStarter(parserProvider.get(), dispatcherProvider.get(), mapperProvider.get());
    // A null CallStarter fails here with a NullPointerException carrying this message.
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  /**
   * Stores the module and the providers only; none of them is called until get().
   */
  public static Factory<CallStarter> create(FeatureModule module, Provider<ConnectionMonitor> parserProvider, Provider<AccountSettings> dispatcherProvider, Provider<SipService> mapperProvider) {
    return new ProvidesPresenterFactory(module, parserProvider, dispatcherProvider, mapperProvider);
  }
}
