/*
 * A Dagger factory for EventBus, built by AppModule.createCacheHelper from the injected Context.
 */
package com.tallerex.mobile2015.di.factory2;

import android.content.Context;
import com.tallerex.mobile2015.core.eventbus.EventBus;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EventBusFactory implements Factory<EventBus> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public EventBusFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Runs the module method again on every call, so nothing is shared between calls, and a null
   * result throws a NullPointerException.
   */
  @Override public EventBus get() {
    return Preconditions.checkNotNull(module.createCacheHelper(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventBus> create(AppModule module, Provider<Context> contextProvider) {
    return new EventBusFactory(module, contextProvider);
  }
}
