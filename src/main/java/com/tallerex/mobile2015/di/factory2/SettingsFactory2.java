package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.domain.viewmodel.Scheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the Scheduler from ActivityModule2.provideScheduler. This class takes no providers and
 * keeps no instance between calls.
 */
public final class SettingsFactory2 implements Factory<Scheduler> {
  private final ActivityModule2 module;

  public SettingsFactory2(ActivityModule2 module) {
    this.module = module;
  }

  public static Factory<Scheduler> create(ActivityModule2 module) {
    return new SettingsFactory2(module);
  }

  @Override
  public Scheduler get() {
    Scheduler scheduler = module.provideScheduler();
    Preconditions.checkNotNull(scheduler, "Cannot return null from a non-@Nullable @Provides method");
    return (Scheduler) scheduler;
  }
}
