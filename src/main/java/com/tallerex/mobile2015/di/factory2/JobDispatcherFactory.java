/*
 * A Dagger factory for FirebaseJobDispatcher, built by AppModule.createJobDispatcher from the
 * injected Context.
 */
package com.tallerex.mobile2015.di.factory2;

import android.content.Context;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class JobDispatcherFactory implements Factory<FirebaseJobDispatcher> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public JobDispatcherFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Every call fetches the context and builds a dispatcher again; nothing is cached here, and a
   * null result throws a NullPointerException.
   */
  @Override public FirebaseJobDispatcher get() {
    return Preconditions.checkNotNull(module.createJobDispatcher(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FirebaseJobDispatcher> create(AppModule module, Provider<Context> contextProvider) {
    return new JobDispatcherFactory(module, contextProvider);
  }
}
