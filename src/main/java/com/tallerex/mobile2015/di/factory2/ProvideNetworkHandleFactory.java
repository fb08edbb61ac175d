/*
 * Supplies the network-handle ObservableRequest: each get() asks ServiceModule.createNetworkHandle
 * for one, passing the PresenceManager and SchedulerProvider its providers return at that moment.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.rx.ObservableRequest;
import com.tallerex.mobile2015.rx.SchedulerProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideNetworkHandleFactory implements Factory<ObservableRequest> {
  private final ServiceModule module;
  private final Provider<PresenceManager> presenceManagerProvider;
  private final Provider<SchedulerProvider> schedulerProvider;

  public ProvideNetworkHandleFactory(ServiceModule module, Provider<PresenceManager> presenceManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.presenceManagerProvider = presenceManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override public ObservableRequest get() {
    // Both dependencies are fetched fresh for every call and passed straight through; a null
    // result from the module throws a NullPointerException with the given message.
    return Preconditions.checkNotNull(module.createNetworkHandle(presenceManagerProvider.get(), schedulerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ObservableRequest> create(ServiceModule module, Provider<PresenceManager> presenceManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    // Static form of the constructor, with the same argument order.
    return new ProvideNetworkHandleFactory(module, presenceManagerProvider, schedulerProvider);
  }
}
