/*
 * Returns the FileSizer from ActivityModule2.provideExecutor on each get(). It takes no
 * dependencies and rejects null with NullPointerException.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.cache.FileSizer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsFactory implements Factory<FileSizer> {
  private final ActivityModule2 module;

  public SettingsFactory(ActivityModule2 module) {
    this.module = module;
  }

  @Override
  public FileSizer get() {
    return Preconditions.checkNotNull(
        module.provideExecutor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FileSizer> create(ActivityModule2 module) {
    return new SettingsFactory(module);
  }
}
