/*
 * Supplies a ViewModelProvider by passing four injected values to
 * ActivityModule2.createRemoteSource: a PresenceManager, an AccountSettings, a PresenceSession and
 * a SipService, in that order. The constructor and create only store the module and the providers.
 * get opens each provider on every call and rejects a null result with NullPointerException. Its
 * output is the type that ObservableFactory's useCaseProvider supplies.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.repository.PresenceSession;
import com.tallerex.mobile2015.repository.SipService;
import com.tallerex.mobile2015.cache.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UseCaseFactory
    implements Factory<ViewModelProvider> {
  private final ActivityModule2 module;
  /**
   * Field names such as clientProvider or listenerProvider do not name their types. The generic
   * type is what fixes each value's position in createRemoteSource.
   */
  private final Provider<PresenceManager> clientProvider;
  private final Provider<AccountSettings> repositoryProvider;
  private final Provider<PresenceSession> gatewayProvider;
  private final Provider<SipService> listenerProvider;

  public UseCaseFactory(ActivityModule2 module,
      Provider<PresenceManager> clientProvider,
      Provider<AccountSettings> repositoryProvider,
      Provider<PresenceSession> gatewayProvider,
      Provider<SipService> listenerProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.repositoryProvider = repositoryProvider;
    this.gatewayProvider = gatewayProvider;
    this.listenerProvider = listenerProvider;
  }

  public static Factory<ViewModelProvider> create(
      ActivityModule2 module, Provider<PresenceManager> clientProvider,
      Provider<AccountSettings> repositoryProvider,
      Provider<PresenceSession> gatewayProvider,
      Provider<SipService> listenerProvider) {
    return new UseCaseFactory(module, clientProvider, repositoryProvider, gatewayProvider,
        listenerProvider);
  }

  @Override
  public ViewModelProvider get() {
    // Arguments are evaluated left to right, so a failing provider stops the call before the later
    // providers are asked.
    ViewModelProvider viewModelProvider = module.createRemoteSource(clientProvider.get(), repositoryProvider.get(),
        gatewayProvider.get(), listenerProvider.get());
    Preconditions.checkNotNull(viewModelProvider, "Cannot return null from a non-@Nullable @Provides method");
    return viewModelProvider;
  }
}
