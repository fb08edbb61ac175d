/*
 * Supplies a CallContextHolder by calling AppModule.createDefaultConfig on each get, with no
 * inputs and no caching. It throws NullPointerException if the module returns null.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.domain.call.CallContextHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiFactory
    implements Factory<CallContextHolder> {
  private final AppModule module;

  public ApiFactory(AppModule module) {
    this.module = module;
  }

  public static Factory<CallContextHolder> create(AppModule module) {
    return new ApiFactory(module);
  }

  @Override
  public CallContextHolder get() {
    CallContextHolder holder = module.createDefaultConfig();
    Preconditions.checkNotNull(holder, "Cannot return null from a non-@Nullable @Provides method");
    return holder;
  }
}
