/*
 * Supplies an AccountLoader by passing a SchedulerProvider and a PresenceManager, in that order,
 * to SessionModule.createAccountLoader. The constructor and create just store the module and both
 * providers. get queries both providers and the module afresh on every call.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.rx.SchedulerProvider;
import com.tallerex.mobile2015.contacts.AccountLoader;
import com.tallerex.mobile2015.repository.PresenceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ClientFactory
    implements Factory<AccountLoader> {
  private final SessionModule module;
  private final Provider<SchedulerProvider> sessionProvider;
  private final Provider<PresenceManager> gatewayProvider;

  public ClientFactory(SessionModule module,
      Provider<SchedulerProvider> sessionProvider,
      Provider<PresenceManager> gatewayProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.gatewayProvider = gatewayProvider;
  }

  public static Factory<AccountLoader> create(
      SessionModule module, Provider<SchedulerProvider> sessionProvider,
      Provider<PresenceManager> gatewayProvider) {
    return new ClientFactory(module, sessionProvider, gatewayProvider);
  }

  @Override
  public AccountLoader get() {
    // Java's left-to-right argument evaluation means the SchedulerProvider provider is asked
    // before the PresenceManager provider. A null result fails at the check below.
    AccountLoader accountLoader = module.createAccountLoader(sessionProvider.get(), gatewayProvider.get());
    Preconditions.checkNotNull(accountLoader, "Cannot return null from a non-@Nullable @Provides method");
    return accountLoader;
  }
}
