/*
 * Provides the ApplicationComponent's Context to the recents graph; the RecentsBuilder's
 * applicationComponent is captured at construction and asked on each get().
 */
package com.tallerex.mobile2015.di.component;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class RecentsContextFactory implements Factory<Context> {
  final DaggerRecentsComponent component;
  final DaggerRecentsComponent.RecentsBuilder builder;

  private final ApplicationComponent module;

  RecentsContextFactory(
      DaggerRecentsComponent component, DaggerRecentsComponent.RecentsBuilder builder) {
    this.component = component;
    this.builder = builder;
    this.module = this.builder.applicationComponent;
  }

  @Override
  public Context get() {
    Context context = module.context();
    // A null Context throws NullPointerException with this message instead of being injected.
    Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
    return context;
  }
}
