package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.helper.AccountSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for DaggerRecentsComponent. It returns the application component's getAccountSettings() as
 * AccountSettings and asks for it again on every get().
 */
class SyncStateProvider implements Factory<AccountSettings> {
  private final ApplicationComponent module;

  final DaggerRecentsComponent component;
  final DaggerRecentsComponent.RecentsBuilder componentBuilder;

  SyncStateProvider(DaggerRecentsComponent component, DaggerRecentsComponent.RecentsBuilder componentBuilder) {
    this.component = component;
    this.componentBuilder = componentBuilder;
    // This is read only once, so the builder's applicationComponent must be set before this
    // factory is built.
    this.module = componentBuilder.applicationComponent;
  }

  @Override
  public AccountSettings get() {
    AccountSettings provided = module.getAccountSettings();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    return provided;
  }
}
