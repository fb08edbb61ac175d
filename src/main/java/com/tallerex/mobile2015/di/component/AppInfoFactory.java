/*
 * Exposes the ApplicationComponent's AccountSettings to the JobServicesComponent graph as a Dagger
 * Factory, taking that component from the builder when constructed.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.helper.AccountSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class AppInfoFactory implements Factory<AccountSettings> {
  final JobServicesComponent component;
  final JobServicesComponent.Builder builder;

  private final ApplicationComponent module;

  AppInfoFactory(JobServicesComponent component, JobServicesComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    // Must be set on the builder beforehand.
    this.module = this.builder.module;
  }

  @Override
  public AccountSettings get() {
    // Not cached; getAccountSettings runs on every call.
    AccountSettings accountSettings = module.getAccountSettings();
    // A null AccountSettings throws NullPointerException with this message, so get() never returns
    // null.
    Preconditions.checkNotNull(accountSettings, "Cannot return null from a non-@Nullable component method");
    return accountSettings;
  }
}
