/*
 * Exposes AccountRepositoryImpl as a PresenceSession. get() resolves the implementation from its
 * Provider and passes it through AppModule.bindAccountService, which returns that same object. The
 * result is therefore whatever the Provider supplies, null-checked.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.data.repository.AccountRepositoryImpl;
import com.tallerex.mobile2015.repository.PresenceSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RepositoryBindingFactory2 implements Factory<PresenceSession> {
  private final AppModule module;

  private final Provider<AccountRepositoryImpl> repository;

  public RepositoryBindingFactory2(AppModule module,
      Provider<AccountRepositoryImpl> repository) {
    this.module = module;
    this.repository = repository;
  }

  @Override
  public PresenceSession get() {
    return Preconditions.checkNotNull(
        module.bindAccountService(repository.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PresenceSession> create(AppModule module,
      Provider<AccountRepositoryImpl> repository) {
    return new RepositoryBindingFactory2(module, repository);
  }
}
