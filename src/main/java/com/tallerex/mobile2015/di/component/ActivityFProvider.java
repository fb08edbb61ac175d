/*
 * Adapts the application component's PresenceManager accessor into a Factory, so the ChooseChooser
 * activity graph can inject it as an ordinary provider.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.PresenceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class ActivityFProvider implements Factory<PresenceManager> {
  private final ApplicationComponent component;

  final ChooseChooserComponent parentComponent;

  /**
   * The builder is kept alongside the parent component, but get() only uses the
   * ApplicationComponent captured from it.
   */
  final ChooseChooserComponent.Builder builder;

  ActivityFProvider(ChooseChooserComponent parentComponent,
      ChooseChooserComponent.Builder builder) {
    this.parentComponent = parentComponent;
    this.builder = builder;
    // Non-null here because Builder.build() checks it first. get() calls getPresenceManager() every
    // time and rejects null with NullPointerException.
    this.component = builder.component;
  }

  @Override
  public PresenceManager get() {
    return Preconditions.checkNotNull(
        component.getPresenceManager(), "Cannot return null from a non-@Nullable component method");
  }
}
