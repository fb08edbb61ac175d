/*
 * Supplies the ApplicationComponent's AccountSettings to the contact details graph; the component
 * is read from the ContactDetailsBuilder at construction and queried on each get().
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.helper.AccountSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class ContactDetailsSettingsProviderFactory implements Factory<AccountSettings> {
  final DaggerContactDetailsComponent component;
  final DaggerContactDetailsComponent.ContactDetailsBuilder builder;

  private final ApplicationComponent module;

  ContactDetailsSettingsProviderFactory(
      DaggerContactDetailsComponent component,
      DaggerContactDetailsComponent.ContactDetailsBuilder builder) {
    this.component = component;
    this.builder = builder;
    // Fixed at construction; a null applicationComponent here makes get() throw
    // NullPointerException rather than the check's message.
    this.module = this.builder.applicationComponent;
  }

  @Override
  public AccountSettings get() {
    // Not cached, so repeated calls fetch again.
    AccountSettings accountSettings = module.getAccountSettings();
    // A null from getAccountSettings throws NullPointerException with this message.
    Preconditions.checkNotNull(accountSettings, "Cannot return null from a non-@Nullable component method");
    return accountSettings;
  }
}
