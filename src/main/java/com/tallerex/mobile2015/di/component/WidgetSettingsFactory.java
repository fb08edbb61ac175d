/*
 * Provides the ApplicationComponent's AccountSettings to WidgetComponent, where it feeds the
 * widget's members injector; the component comes from the builder's componentModule at
 * construction.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.helper.AccountSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class WidgetSettingsFactory implements Factory<AccountSettings> {
  final WidgetComponent component;
  final WidgetComponent.Builder builder;

  private final ApplicationComponent module;

  WidgetSettingsFactory(WidgetComponent component, WidgetComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    // build() ensures this is non-null before WidgetComponent creates this factory.
    this.module = this.builder.componentModule;
  }

  @Override
  public AccountSettings get() {
    // Not cached here; getAccountSettings runs on every get() call.
    AccountSettings accountSettings = module.getAccountSettings();
    // A null AccountSettings throws NullPointerException carrying this message instead of being
    // injected.
    Preconditions.checkNotNull(accountSettings, "Cannot return null from a non-@Nullable component method");
    return accountSettings;
  }
}
