package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.PresenceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class FirstComponentFProvider implements Factory<PresenceManager> {
  private final ApplicationComponent component;

  final DaggerDialpadComponent parentComponent;

  final DaggerDialpadComponent.Builder builder;

  FirstComponentFProvider(DaggerDialpadComponent parentComponent,
      DaggerDialpadComponent.Builder builder) {
    this.parentComponent = parentComponent;
    this.builder = builder;
    // Copied from the builder at construction, so changing builder.appComponent afterwards has no
    // effect here. Null results from getPresenceManager() throw NullPointerException.
    this.component = builder.appComponent;
  }

  @Override
  public PresenceManager get() {
    return Preconditions.checkNotNull(
        component.getPresenceManager(), "Cannot return null from a non-@Nullable component method");
  }
}
