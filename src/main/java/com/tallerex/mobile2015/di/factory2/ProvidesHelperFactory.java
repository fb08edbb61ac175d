/*
 * Dagger factory producing a ContactLookup from ActivityModule.createCallHandler, fed by a
 * SchedulerProvider, a ContactRepository and AccountSettings. Each get() resolves all three
 * providers and calls the module again, with no caching of the result.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.rx.SchedulerProvider;
import com.tallerex.mobile2015.contacts.ContactLookup;
import com.tallerex.mobile2015.repository.ContactRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidesHelperFactory implements Factory<ContactLookup> {
  private final ActivityModule module;

  private final Provider<SchedulerProvider> apiProvider;

  private final Provider<ContactRepository> readerProvider;

  private final Provider<AccountSettings> dispatcherProvider;

  public ProvidesHelperFactory(ActivityModule module, Provider<SchedulerProvider> apiProvider, Provider<ContactRepository> readerProvider, Provider<AccountSettings> dispatcherProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.readerProvider = readerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override public ContactLookup get() {
    // Providers are resolved in argument order: scheduler, then repository, then settings. A
    // failure in any one stops the call before the module is reached.
    ContactLookup result = module.createCallHandler(apiProvider.get(), readerProvider.get(), dispatcherProvider.get());
    // A null result throws NullPointerException with this message.
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  /**
   * Stores its arguments only; no provider is queried until get().
   */
  public static Factory<ContactLookup> create(ActivityModule module, Provider<SchedulerProvider> apiProvider, Provider<ContactRepository> readerProvider, Provider<AccountSettings> dispatcherProvider) {
    return new ProvidesHelperFactory(module, apiProvider, readerProvider, dispatcherProvider);
  }
}
