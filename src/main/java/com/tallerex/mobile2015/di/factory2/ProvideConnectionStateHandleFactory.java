/*
 * Builds an ObservableRequest for injection: every get() pulls the current SipService,
 * CloudStateStore and SchedulerProvider from their providers and hands them to
 * ServiceModule.createConnectionStateHandle. Nothing is kept between calls, so each get() yields
 * whatever the module returns for that call.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.data.repository.CloudStateStore;
import com.tallerex.mobile2015.repository.SipService;
import com.tallerex.mobile2015.rx.ObservableRequest;
import com.tallerex.mobile2015.rx.SchedulerProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideConnectionStateHandleFactory implements Factory<ObservableRequest> {
  private final ServiceModule module;
  private final Provider<SipService> sipServiceProvider;
  private final Provider<CloudStateStore> cloudStateStoreProvider;
  private final Provider<SchedulerProvider> schedulerProvider;

  public ProvideConnectionStateHandleFactory(ServiceModule module, Provider<SipService> sipServiceProvider, Provider<CloudStateStore> cloudStateStoreProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.sipServiceProvider = sipServiceProvider;
    this.cloudStateStoreProvider = cloudStateStoreProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override public ObservableRequest get() {
    // The three providers are called in argument order on every get(); if the module returns null,
    // checkNotNull throws a NullPointerException carrying the message instead of letting null be
    // injected.
    return Preconditions.checkNotNull(module.createConnectionStateHandle(sipServiceProvider.get(), cloudStateStoreProvider.get(), schedulerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, typed as the Factory interface.
   */
  public static Factory<ObservableRequest> create(ServiceModule module, Provider<SipService> sipServiceProvider, Provider<CloudStateStore> cloudStateStoreProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new ProvideConnectionStateHandleFactory(module, sipServiceProvider, cloudStateStoreProvider, schedulerProvider);
  }
}
