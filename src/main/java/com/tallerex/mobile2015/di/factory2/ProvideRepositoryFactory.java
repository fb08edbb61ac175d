/*
 * Dagger factory that exposes a RecentCallsRepositoryImpl as a VoicemailService. The instance from
 * the provider is handed to the module's bindNotificationSource and then returned unchanged, the
 * same shape as ProvidePjsipFactory.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.data.repository.RecentCallsRepositoryImpl;
import com.tallerex.mobile2015.repository.VoicemailService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideRepositoryFactory implements Factory<VoicemailService> {
  private final AppModule module;
  private final Provider<RecentCallsRepositoryImpl> repositoryProvider;

  public ProvideRepositoryFactory(AppModule module,
      Provider<RecentCallsRepositoryImpl> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override public VoicemailService get() {
    RecentCallsRepositoryImpl repository = repositoryProvider.get();
    // The object returned afterwards is the repository itself, not a result of this call.
    module.bindNotificationSource(repository);
    // A null from the provider passes through bindNotificationSource first, then fails here.
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }

  public static Factory<VoicemailService> create(AppModule module,
      Provider<RecentCallsRepositoryImpl> repositoryProvider) {
    return new ProvideRepositoryFactory(module, repositoryProvider);
  }
}
