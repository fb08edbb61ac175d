/*
 * Builds a DialPadMoreContactsAdapter on each get by fetching AccountSettings from helperProvider
 * and passing it to ActivityModule.createDialPadAdapter. A null from the module raises
 * NullPointerException with a fixed message, and create only wraps the constructor.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.adapters.DialPadMoreContactsAdapter;
import com.tallerex.mobile2015.helper.AccountSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DialPadMoreContactsAdapterFactory implements Factory<DialPadMoreContactsAdapter> {
  private final ActivityModule module;

  private final Provider<AccountSettings> helperProvider;

  public DialPadMoreContactsAdapterFactory(
      ActivityModule module, Provider<AccountSettings> helperProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
  }

  @Override
  public DialPadMoreContactsAdapter get() {
    // helperProvider.get runs before the module method, so any failure while obtaining
    // AccountSettings surfaces before an adapter is built.
    return Preconditions.checkNotNull(
        module.createDialPadAdapter(helperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DialPadMoreContactsAdapter> create(
      ActivityModule module, Provider<AccountSettings> helperProvider) {
    return new DialPadMoreContactsAdapterFactory(module, helperProvider);
  }
}
