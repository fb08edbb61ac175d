/*
 * Fills the two dependency fields of a SyncForwardingJobService, the event bus and the forwarding
 * use case, from providers given at construction, following dagger's MembersInjector contract.
 * Each injectMembers call queries both providers once.
 */
package com.tallerex.mobile2015.dispatcher.jobs;

import com.tallerex.mobile2015.core.eventbus.EventBus;
import com.tallerex.mobile2015.e.e.forwarding.SyncForwardingUseCase;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class SyncForwardingJobServiceInjector implements MembersInjector<SyncForwardingJobService> {
  private final Provider<EventBus> callProvider;

  private final Provider<SyncForwardingUseCase> callContextProvider;

  public SyncForwardingJobServiceInjector(Provider<EventBus> callProvider, Provider<SyncForwardingUseCase> callContextProvider) {
    this.callProvider = callProvider;
    this.callContextProvider = callContextProvider;
  }

  public static MembersInjector<SyncForwardingJobService> create(Provider<EventBus> callProvider, Provider<SyncForwardingUseCase> callContextProvider) {
    return new SyncForwardingJobServiceInjector(callProvider, callContextProvider);
  }

  @Override
  public void injectMembers(SyncForwardingJobService instance) {
    // Null is rejected before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The event bus is assigned first; if the forwarding provider then throws, eventBus is already
    // set.
    instance.eventBus = callProvider.get();
    instance.forwardingSyncer = callContextProvider.get();
  }
}
