package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.rx.BaseRequest;
import com.tallerex.mobile2015.rx.SchedulerProvider;
import com.tallerex.mobile2015.repository.DataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a BaseRequest from AppModule.createRequestHandler. It combines a SchedulerProvider with
 * a com.tallerex.mobile2015.rx.Provider<DataStore>.
 */
public final class ConnectionFactory2 implements Factory<BaseRequest> {
  private final AppModule module;
  /**
   * Despite the names, this field holds the SchedulerProvider and listenerProvider holds the
   * DataStore provider. They are passed in that order.
   */
  private final Provider<SchedulerProvider> sessionProvider;
  private final Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> listenerProvider;

  public ConnectionFactory2(AppModule module,
      Provider<SchedulerProvider> sessionProvider,
      Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> listenerProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.listenerProvider = listenerProvider;
  }

  public static Factory<BaseRequest> create(
      AppModule module, Provider<SchedulerProvider> sessionProvider,
      Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> listenerProvider) {
    return new ConnectionFactory2(module, sessionProvider, listenerProvider);
  }

  @Override
  public BaseRequest get() {
    // The module is asked for a new request handler on every get().
    BaseRequest request = module.createRequestHandler(sessionProvider.get(), listenerProvider.get());
    Preconditions.checkNotNull(request, "Cannot return null from a non-@Nullable @Provides method");
    return request;
  }
}
