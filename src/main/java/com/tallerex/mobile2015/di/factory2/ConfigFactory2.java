/*
 * Returns ActivityModule2.provideRepository's FileCacheWriter from get(). It takes no dependencies
 * and rejects a null result with NullPointerException.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.cache.FileCacheWriter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigFactory2 implements Factory<FileCacheWriter> {
  private final ActivityModule2 module;

  public ConfigFactory2(ActivityModule2 module) {
    this.module = module;
  }

  @Override
  public FileCacheWriter get() {
    return Preconditions.checkNotNull(
        module.provideRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FileCacheWriter> create(ActivityModule2 module) {
    return new ConfigFactory2(module);
  }
}
