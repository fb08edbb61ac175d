/*
 * Dagger factory that builds an ExecutorScheduler from a TaskExecutor. Each get pulls the executor
 * from its provider, hands it to the module's newActivityRouter and null-checks the result.
 * Nothing is cached here, so any reuse depends on the providers and the module.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.activities.ExecutorScheduler;
import com.tallerex.mobile2015.platform.network.TaskExecutor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideBaseActivityFactory implements Factory<ExecutorScheduler> {
  private final ActivityProvidesModule module;
  private final Provider<TaskExecutor> helperProvider;

  public ProvideBaseActivityFactory(ActivityProvidesModule module,
      Provider<TaskExecutor> helperProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
  }

  @Override public ExecutorScheduler get() {
    ExecutorScheduler provided = module.newActivityRouter(helperProvider.get());
    // A null from the module fails here instead of reaching callers.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<ExecutorScheduler> create(ActivityProvidesModule module,
      Provider<TaskExecutor> helperProvider) {
    return new ProvideBaseActivityFactory(module, helperProvider);
  }
}
