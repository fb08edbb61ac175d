/*
 * Dagger factory whose get() asks ActivityModule2.provideTaskRunner for a PresenceStateValidator
 * on every call, taking no other inputs.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.cache.PresenceStateValidator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidesConfigFactory implements Factory<PresenceStateValidator> {
  private final ActivityModule2 module;

  public ProvidesConfigFactory(ActivityModule2 module) {
    this.module = module;
  }

  @Override public PresenceStateValidator get() {
    PresenceStateValidator result = module.provideTaskRunner();
    // If the module returns null, this throws NullPointerException with this message, so callers
    // never receive null.
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<PresenceStateValidator> create(ActivityModule2 module) {
    return new ProvidesConfigFactory(module);
  }
}
