package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.helper.AccountSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class ActivityHProvider implements Factory<AccountSettings> {
  private final ApplicationComponent component;

  final ChooseChooserComponent parentComponent;

  final ChooseChooserComponent.Builder builder;

  ActivityHProvider(ChooseChooserComponent parentComponent,
      ChooseChooserComponent.Builder builder) {
    this.parentComponent = parentComponent;
    this.builder = builder;
    this.component = builder.component;
  }

  @Override
  public AccountSettings get() {
    // Each call reaches getAccountSettings() again, and nothing is cached. A null result throws
    // NullPointerException instead of being injected.
    return Preconditions.checkNotNull(
        component.getAccountSettings(), "Cannot return null from a non-@Nullable component method");
  }
}
