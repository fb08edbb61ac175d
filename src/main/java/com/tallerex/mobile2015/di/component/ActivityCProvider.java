package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.SettingsStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class ActivityCProvider implements Factory<SettingsStore> {
  private final ApplicationComponent component;

  final ChooseChooserComponent parentComponent;

  final ChooseChooserComponent.Builder builder;

  ActivityCProvider(ChooseChooserComponent parentComponent,
      ChooseChooserComponent.Builder builder) {
    this.parentComponent = parentComponent;
    this.builder = builder;
    // Builder.build() rejects a null component before this runs. get() then forwards to
    // getSettingsStore() uncached and refuses null results.
    this.component = builder.component;
  }

  @Override
  public SettingsStore get() {
    return Preconditions.checkNotNull(
        component.getSettingsStore(), "Cannot return null from a non-@Nullable component method");
  }
}
