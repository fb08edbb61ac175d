/*
 * Dagger factory that builds a SchedulerProvider by combining an ExecutorScheduler and an
 * ObserveSchedulerSupplier through the module's newCallController. SchedulerProvider is the type
 * that ServiceModule's ObservableRequest, LogoutRequest and other builders take as their
 * scheduling argument.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.activities.ExecutorScheduler;
import com.tallerex.mobile2015.domain.executor.ObserveSchedulerSupplier;
import com.tallerex.mobile2015.rx.SchedulerProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideContactsFactory implements Factory<SchedulerProvider> {
  private final ActivityProvidesModule module;
  private final Provider<ExecutorScheduler> activityProvider;
  private final Provider<ObserveSchedulerSupplier> dataProvider;

  public ProvideContactsFactory(ActivityProvidesModule module,
      Provider<ExecutorScheduler> activityProvider, Provider<ObserveSchedulerSupplier> dataProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.dataProvider = dataProvider;
  }

  @Override public SchedulerProvider get() {
    // Dependencies resolve in argument order: ExecutorScheduler first, then ObserveSchedulerSupplier.
    SchedulerProvider provided = module.newCallController(activityProvider.get(), dataProvider.get());
    // The module call must not return null; if it does, this throws NullPointerException with the
    // message shown.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  /**
   * Static creator mirroring the constructor.
   */
  public static Factory<SchedulerProvider> create(ActivityProvidesModule module,
      Provider<ExecutorScheduler> activityProvider, Provider<ObserveSchedulerSupplier> dataProvider) {
    return new ProvideContactsFactory(module, activityProvider, dataProvider);
  }
}
