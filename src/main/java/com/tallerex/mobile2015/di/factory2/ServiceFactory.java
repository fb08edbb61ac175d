/*
 * Produces a ContactSearch on each get by reading a SchedulerProvider, a ContactRepository and
 * AccountSettings from three providers and passing them in that order to
 * ActivityModule.createCallController. Field names do not follow the types: repositoryProvider
 * holds the scheduler, helperProvider the repository and gatewayProvider the settings. A null from
 * the module throws NullPointerException.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.rx.SchedulerProvider;
import com.tallerex.mobile2015.contacts.ContactSearch;
import com.tallerex.mobile2015.repository.ContactRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ServiceFactory implements Factory<ContactSearch> {
  private final ActivityModule module;

  private final Provider<SchedulerProvider> repositoryProvider;

  private final Provider<ContactRepository> helperProvider;

  private final Provider<AccountSettings> gatewayProvider;

  public ServiceFactory(
      ActivityModule module,
      Provider<SchedulerProvider> repositoryProvider,
      Provider<ContactRepository> helperProvider,
      Provider<AccountSettings> gatewayProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.helperProvider = helperProvider;
    this.gatewayProvider = gatewayProvider;
  }

  @Override
  public ContactSearch get() {
    // The argument order is scheduler, repository, settings, so a reorder of
    // createCallController's parameters needs the same change here.
    return Preconditions.checkNotNull(
        module.createCallController(repositoryProvider.get(), helperProvider.get(), gatewayProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContactSearch> create(
      ActivityModule module,
      Provider<SchedulerProvider> repositoryProvider,
      Provider<ContactRepository> helperProvider,
      Provider<AccountSettings> gatewayProvider) {
    return new ServiceFactory(module, repositoryProvider, helperProvider, gatewayProvider);
  }
}
