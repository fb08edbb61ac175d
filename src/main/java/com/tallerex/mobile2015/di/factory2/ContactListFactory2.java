/*
 * Provides a Converter from ContactFilter to ContactsViewModel by calling
 * RepositoryModule.createRemoteSource with an AccountSettings. The constructor and create only
 * store their arguments. On every invocation, get fetches the AccountSettings, calls the module,
 * and rejects a null converter with NullPointerException.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.contacts.model.ContactFilter;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.helper.Converter;
import com.tallerex.mobile2015.model.ContactsViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContactListFactory2
    implements Factory<Converter<ContactFilter, ContactsViewModel>> {
  private final RepositoryModule module;
  /**
   * This is the only input to createRemoteSource, and it is read at each get, not at construction.
   */
  private final Provider<AccountSettings> settingsProvider;

  public ContactListFactory2(RepositoryModule module, Provider<AccountSettings> settingsProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
  }

  public static Factory<Converter<ContactFilter, ContactsViewModel>> create(
      RepositoryModule module, Provider<AccountSettings> settingsProvider) {
    return new ContactListFactory2(module, settingsProvider);
  }

  @Override
  public Converter<ContactFilter, ContactsViewModel> get() {
    Converter<ContactFilter, ContactsViewModel> converter = module.createRemoteSource(settingsProvider.get());
    Preconditions.checkNotNull(converter, "Cannot return null from a non-@Nullable @Provides method");
    return converter;
  }
}
