/*
 * Returns the CallScreenPresenter produced by ActivityComponentModule.createNavigator on every
 * get, throwing NullPointerException with a fixed message if the module returns null.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.presenter2.CallScreenPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewFactory implements Factory<CallScreenPresenter> {
  private final ActivityComponentModule module;

  public ViewFactory(ActivityComponentModule module) {
    this.module = module;
  }

  @Override
  public CallScreenPresenter get() {
    return Preconditions.checkNotNull(
        module.createNavigator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CallScreenPresenter> create(ActivityComponentModule module) {
    return new ViewFactory(module);
  }
}
