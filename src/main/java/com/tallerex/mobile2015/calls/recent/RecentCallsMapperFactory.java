/*
 * Dagger provider for RecentCallsMapper. Each get() pulls fresh values from the three providers
 * and builds a new mapper, so nothing is cached here. The providers are stored as given and are
 * only read when get() runs, and create is a static shortcut to the constructor.
 */
package com.tallerex.mobile2015.calls.recent;

import android.content.Context;

import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.repository.ContactRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RecentCallsMapperFactory implements Factory<RecentCallsMapper> {
  private final Provider<AccountSettings> settingsProvider;

  private final Provider<ContactRepository> contactsRepositoryProvider;

  private final Provider<Context> contextProvider;

  public RecentCallsMapperFactory(
      Provider<AccountSettings> settingsProvider,
      Provider<ContactRepository> contactsRepositoryProvider,
      Provider<Context> contextProvider) {
    this.settingsProvider = settingsProvider;
    this.contactsRepositoryProvider = contactsRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public RecentCallsMapper get() {
    // Argument order matches the mapper constructor: settings, repository, context.
    return new RecentCallsMapper(
        settingsProvider.get(),
        contactsRepositoryProvider.get(),
        contextProvider.get());
  }

  public static Factory<RecentCallsMapper> create(
      Provider<AccountSettings> settingsProvider,
      Provider<ContactRepository> contactsRepositoryProvider,
      Provider<Context> contextProvider) {
    return new RecentCallsMapperFactory(
        settingsProvider, contactsRepositoryProvider, contextProvider);
  }
}
