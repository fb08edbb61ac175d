/*
 * Supplies a Factory<ConnectivityPresenter>, so the injected value is itself a factory, built by
 * ServiceModule.createServiceProvider from eight dependencies. Each get() resolves all eight
 * providers in the order the module method takes them and passes the results through unchanged.
 * Callers later ask the returned factory for presenters; this class only wires its inputs and
 * keeps nothing between calls.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.activities.BackNavigationGuard;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.model2.ServiceEndpoint;
import com.tallerex.mobile2015.repository.CloudSessionService;
import com.tallerex.mobile2015.repository.DataStore;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.repository.SipService;
import com.tallerex.mobile2015.rx.LoginRequest;
import com.tallerex.mobile2015.service.connectivity.ConnectivityPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The type argument is nested: get() returns a Factory, not a ConnectivityPresenter, so a
 * presenter is created only when that returned factory is asked for one.
 */
public final class ProvideServiceProviderFactory implements Factory<Factory<ConnectivityPresenter>> {
  private final ServiceModule module;
  private final Provider<LoginRequest> loginRequestProvider;
  private final Provider<PresenceManager> presenceManagerProvider;
  private final Provider<CloudSessionService> cloudSessionProvider;
  private final Provider<SipService> sipServiceProvider;
  private final Provider<ServiceEndpoint> endpointProvider;
  /**
   * Two provider types meet here: the outer javax Provider yields the app's own rx
   * Provider<DataStore>, and that inner provider, not a DataStore, is what the module receives.
   */
  private final Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> dataStoreProvider;
  private final Provider<BackNavigationGuard> guardProvider;
  private final Provider<AccountSettings> settingsProvider;

  public ProvideServiceProviderFactory(ServiceModule module, Provider<LoginRequest> loginRequestProvider, Provider<PresenceManager> presenceManagerProvider, Provider<CloudSessionService> cloudSessionProvider, Provider<SipService> sipServiceProvider, Provider<ServiceEndpoint> endpointProvider, Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> dataStoreProvider, Provider<BackNavigationGuard> guardProvider, Provider<AccountSettings> settingsProvider) {
    this.module = module;
    this.loginRequestProvider = loginRequestProvider;
    this.presenceManagerProvider = presenceManagerProvider;
    this.cloudSessionProvider = cloudSessionProvider;
    this.sipServiceProvider = sipServiceProvider;
    this.endpointProvider = endpointProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.guardProvider = guardProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override public Factory<ConnectivityPresenter> get() {
    // All eight dependencies are obtained each time, before the module runs, even though the
    // result is only a factory; a null return is turned into a NullPointerException.
    return Preconditions.checkNotNull(module.createServiceProvider(loginRequestProvider.get(), presenceManagerProvider.get(), cloudSessionProvider.get(), sipServiceProvider.get(), endpointProvider.get(), dataStoreProvider.get(), guardProvider.get(), settingsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor; arguments keep the same order.
   */
  public static Factory<Factory<ConnectivityPresenter>> create(ServiceModule module, Provider<LoginRequest> loginRequestProvider, Provider<PresenceManager> presenceManagerProvider, Provider<CloudSessionService> cloudSessionProvider, Provider<SipService> sipServiceProvider, Provider<ServiceEndpoint> endpointProvider, Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> dataStoreProvider, Provider<BackNavigationGuard> guardProvider, Provider<AccountSettings> settingsProvider) {
    return new ProvideServiceProviderFactory(module, loginRequestProvider, presenceManagerProvider, cloudSessionProvider, sipServiceProvider, endpointProvider, dataStoreProvider, guardProvider, settingsProvider);
  }
}
