/*
 * Makes the ApplicationComponent's SchedulerProvider available to the recents graph; the
 * constructor keeps the builder's applicationComponent, and get() forwards to it on every call.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class RecentsResultHandleFactory implements Factory<SchedulerProvider> {
  final DaggerRecentsComponent component;
  final DaggerRecentsComponent.RecentsBuilder builder;

  private final ApplicationComponent module;

  RecentsResultHandleFactory(
      DaggerRecentsComponent component, DaggerRecentsComponent.RecentsBuilder builder) {
    this.component = component;
    this.builder = builder;
    // Captured once; the builder must carry applicationComponent before this factory is built, or
    // get() throws NullPointerException.
    this.module = this.builder.applicationComponent;
  }

  @Override
  public SchedulerProvider get() {
    SchedulerProvider schedulerProvider = module.getSchedulerProvider();
    // A null from getSchedulerProvider throws NullPointerException with this message.
    Preconditions.checkNotNull(schedulerProvider, "Cannot return null from a non-@Nullable component method");
    return schedulerProvider;
  }
}
