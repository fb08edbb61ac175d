/*
 * Provides a ViewModelMapper from ContactsViewModel to a List of Contact by calling
 * RepositoryModule.createLocalSource with an Android Context and an AccountSettings. create
 * mirrors the constructor. get pulls both values fresh each time, calls the module, and throws
 * NullPointerException if the mapper comes back null.
 */
package com.tallerex.mobile2015.di.factory2;

import android.content.Context;

import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.helper.ViewModelMapper;
import com.tallerex.mobile2015.model.ContactsViewModel;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ItemListFactory2
    implements Factory<ViewModelMapper<ContactsViewModel, List<Contact>>> {
  private final RepositoryModule module;
  /**
   * Supplies the Context that is passed first to createLocalSource on every get.
   */
  private final Provider<Context> contextProvider;
  /**
   * The second argument to createLocalSource, after the Context.
   */
  private final Provider<AccountSettings> accountSettingsProvider;

  public ItemListFactory2(RepositoryModule module, Provider<Context> contextProvider,
      Provider<AccountSettings> accountSettingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.accountSettingsProvider = accountSettingsProvider;
  }

  public static Factory<ViewModelMapper<ContactsViewModel, List<Contact>>> create(
      RepositoryModule module, Provider<Context> contextProvider,
      Provider<AccountSettings> accountSettingsProvider) {
    return new ItemListFactory2(module, contextProvider, accountSettingsProvider);
  }

  @Override
  public ViewModelMapper<ContactsViewModel, List<Contact>> get() {
    // The Context provider is evaluated before the AccountSettings provider, because Java
    // evaluates arguments left to right.
    ViewModelMapper<ContactsViewModel, List<Contact>> mapper = module.createLocalSource(contextProvider.get(),
        accountSettingsProvider.get());
    Preconditions.checkNotNull(mapper, "Cannot return null from a non-@Nullable @Provides method");
    return mapper;
  }
}
