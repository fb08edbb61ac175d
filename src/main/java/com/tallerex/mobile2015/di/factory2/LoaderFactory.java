/*
 * Supplies a RemoveRecentsRequest on each get by taking the rx Provider of DataStore, a
 * SchedulerProvider and a VoicemailService from injected providers and passing them to
 * ActivityModule.createStatePresenter. Holding javax.inject providers lets these dependencies be
 * built when get runs rather than when the factory is constructed. handlerProvider carries the
 * DataStore provider and helperProvider the VoicemailService, so match by generic type, not by
 * field name.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.rx.SchedulerProvider;
import com.tallerex.mobile2015.recents.RemoveRecentsRequest;
import com.tallerex.mobile2015.repository.DataStore;
import com.tallerex.mobile2015.repository.VoicemailService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LoaderFactory implements Factory<RemoveRecentsRequest> {
  private final ActivityModule module;

  private final Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> handlerProvider;

  private final Provider<SchedulerProvider> contextProvider;

  private final Provider<VoicemailService> helperProvider;

  public LoaderFactory(
      ActivityModule module,
      Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> handlerProvider,
      Provider<SchedulerProvider> contextProvider,
      Provider<VoicemailService> helperProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
    this.contextProvider = contextProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public RemoveRecentsRequest get() {
    // Providers are read left to right: com.tallerex.mobile2015.rx.Provider<DataStore>, SchedulerProvider,
    // VoicemailService, which matches createRemoveRecentsRequest's parameter order. A null result
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.createStatePresenter(handlerProvider.get(), contextProvider.get(), helperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; the module and the three providers are stored without calling
   * any of them.
   */
  public static Factory<RemoveRecentsRequest> create(
      ActivityModule module,
      Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> handlerProvider,
      Provider<SchedulerProvider> contextProvider,
      Provider<VoicemailService> helperProvider) {
    return new LoaderFactory(module, handlerProvider, contextProvider, helperProvider);
  }
}
