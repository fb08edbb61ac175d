/*
 * Supplies a BufferReader by calling ActivityModule2.provideRequestCache each time get runs, which
 * yields a new ThumbnailEncoder per call. A null from the module throws NullPointerException with
 * a fixed message, and create only wraps the constructor.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.cache.BufferReader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActionFactory implements Factory<BufferReader> {
  private final ActivityModule2 module;

  public ActionFactory(ActivityModule2 module) {
    this.module = module;
  }

  @Override
  public BufferReader get() {
    return Preconditions.checkNotNull(
        module.provideRequestCache(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BufferReader> create(ActivityModule2 module) {
    return new ActionFactory(module);
  }
}
