package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.cache.SizePolicy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the SizePolicy from ActivityModule2.provideScheduler. This class takes no providers and
 * keeps no instance between calls.
 */
public final class SettingsFactory2 implements Factory<SizePolicy> {
  private final ActivityModule2 module;

  public SettingsFactory2(ActivityModule2 module) {
    this.module = module;
  }

  public static Factory<SizePolicy> create(ActivityModule2 module) {
    return new SettingsFactory2(module);
  }

  @Override
  public SizePolicy get() {
    SizePolicy scheduler = module.provideScheduler();
    Preconditions.checkNotNull(scheduler, "Cannot return null from a non-@Nullable @Provides method");
    return scheduler;
  }
}
