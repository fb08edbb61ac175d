/*
 * Dagger factory that builds a MainThreadScheduler by calling the module's newMainActivity on each
 * get and rejecting a null result; create is the static entry point.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.activities.MainThreadScheduler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideActivityFactory implements Factory<MainThreadScheduler> {
  private final ActivityProvidesModule module;

  public ProvideActivityFactory(ActivityProvidesModule module) {
    this.module = module;
  }

  @Override public MainThreadScheduler get() {
    MainThreadScheduler provided = module.newMainActivity();
    // Throws NullPointerException with this message if the module returns null.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<MainThreadScheduler> create(ActivityProvidesModule module) {
    return new ProvideActivityFactory(module);
  }
}
