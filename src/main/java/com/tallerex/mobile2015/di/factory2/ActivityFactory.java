/*
 * Returns the Activity held by an ActivityModule2: get calls module.getActivity on every request,
 * so it yields whatever Activity that module was constructed with, and throws NullPointerException
 * if that is null.
 */
package com.tallerex.mobile2015.di.factory2;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityFactory implements Factory<Activity> {
  private final ActivityModule2 module;

  public ActivityFactory(ActivityModule2 module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return Preconditions.checkNotNull(
        module.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Activity> create(ActivityModule2 module) {
    return new ActivityFactory(module);
  }
}
