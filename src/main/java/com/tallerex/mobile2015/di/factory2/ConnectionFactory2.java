/*
 * Turns a SchedulerProvider and a wrapped DataStore provider into a BaseRequest on each get call
 * and keeps no built instance. Two Provider types meet here: javax.inject.Provider is the
 * injection wrapper, while the DataStore sits inside the project's own rx Provider. get passes
 * that rx Provider on without opening it.
 */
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
   * This field and dataStoreProvider are passed in that order.
   */
  private final Provider<SchedulerProvider> schedulerProvider;
  /**
   * Opening this provider once yields the rx Provider<DataStore>, not a DataStore, and
   * createRequestHandler receives that wrapper.
   */
  private final Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> dataStoreProvider;

  public ConnectionFactory2(AppModule module,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> dataStoreProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  public static Factory<BaseRequest> create(
      AppModule module, Provider<SchedulerProvider> schedulerProvider,
      Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> dataStoreProvider) {
    return new ConnectionFactory2(module, schedulerProvider, dataStoreProvider);
  }

  @Override
  public BaseRequest get() {
    BaseRequest request = module.createRequestHandler(schedulerProvider.get(), dataStoreProvider.get());
    // If createRequestHandler returns null, checkNotNull throws NullPointerException here.
    Preconditions.checkNotNull(request, "Cannot return null from a non-@Nullable @Provides method");
    return request;
  }
}
