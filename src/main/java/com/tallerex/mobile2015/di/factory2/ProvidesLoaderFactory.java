/*
 * Dagger factory that builds a mapper from Contact to ContactDetailsViewModel by calling
 * FeatureModule.createContactDetailsMapper with AccountSettings and an Android Context. Each get()
 * resolves both providers afresh and calls the module again.
 */
package com.tallerex.mobile2015.di.factory2;

import android.content.Context;

import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.helper.ViewModelMapper;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.model.ContactDetailsViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidesLoaderFactory implements Factory<ViewModelMapper<ContactDetailsViewModel, Contact>> {
  private final FeatureModule module;

  private final Provider<AccountSettings> accountSettingsProvider;

  private final Provider<Context> contextProvider;

  public ProvidesLoaderFactory(FeatureModule module, Provider<AccountSettings> accountSettingsProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.accountSettingsProvider = accountSettingsProvider;
    this.contextProvider = contextProvider;
  }

  @Override public ViewModelMapper<ContactDetailsViewModel, Contact> get() {
    // Argument order resolves AccountSettings before the Context. The Context is whatever the
    // injected provider supplies, so its lifetime is set by that binding and not by this factory.
    ViewModelMapper<ContactDetailsViewModel, Contact> result = module.createContactDetailsMapper(accountSettingsProvider.get(), contextProvider.get());
    // A null mapper throws NullPointerException here with this message.
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<ViewModelMapper<ContactDetailsViewModel, Contact>> create(FeatureModule module, Provider<AccountSettings> accountSettingsProvider, Provider<Context> contextProvider) {
    return new ProvidesLoaderFactory(module, accountSettingsProvider, contextProvider);
  }
}
