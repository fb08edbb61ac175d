/*
 * Fills the package-private dependency fields of a BaseWidgetProvider from five javax.inject
 * providers, in the shape of a dagger.MembersInjector. The providers are fixed at construction,
 * through the constructor or the static create factory, and are read only when injectMembers runs.
 * Each field is filled by the provider of its type: AccountSettings to settings, ContactRepository
 * to contactsRepository, PresenceManager to favoritesRepository, VoicemailService to
 * settingsRepository and EventBus to eventBus.
 */
package com.tallerex.mobile2015.widget;

import com.tallerex.mobile2015.core.eventbus.EventBus;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.repository.ContactRepository;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.repository.VoicemailService;

public final class BaseWidgetProviderMembersInjector implements dagger.MembersInjector<BaseWidgetProvider> {
  private final javax.inject.Provider<AccountSettings> presenceRepositoryProvider;

  private final javax.inject.Provider<ContactRepository> contactsRepositoryProvider;

  private final javax.inject.Provider<PresenceManager> favoritesRepositoryProvider;

  private final javax.inject.Provider<VoicemailService> settingsRepositoryProvider;

  private final javax.inject.Provider<EventBus> analyticsTrackerProvider;

  /**
   * Holds the providers without calling them, so building the injector creates no dependency.
   */
  public BaseWidgetProviderMembersInjector(
      javax.inject.Provider<AccountSettings> presenceRepositoryProvider,
      javax.inject.Provider<ContactRepository> contactsRepositoryProvider,
      javax.inject.Provider<PresenceManager> favoritesRepositoryProvider,
      javax.inject.Provider<VoicemailService> settingsRepositoryProvider,
      javax.inject.Provider<EventBus> analyticsTrackerProvider) {
    this.presenceRepositoryProvider = presenceRepositoryProvider;
    this.contactsRepositoryProvider = contactsRepositoryProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  /**
   * Static factory that only forwards to the constructor, keeping the same argument order.
   */
  public static dagger.MembersInjector<BaseWidgetProvider> create(
      javax.inject.Provider<AccountSettings> presenceRepositoryProvider,
      javax.inject.Provider<ContactRepository> contactsRepositoryProvider,
      javax.inject.Provider<PresenceManager> favoritesRepositoryProvider,
      javax.inject.Provider<VoicemailService> settingsRepositoryProvider,
      javax.inject.Provider<EventBus> analyticsTrackerProvider) {
    return new BaseWidgetProviderMembersInjector(presenceRepositoryProvider, contactsRepositoryProvider, favoritesRepositoryProvider, settingsRepositoryProvider, analyticsTrackerProvider);
  }

  @Override
  public void injectMembers(BaseWidgetProvider instance) {
    // A null instance fails here, before any provider is called, so no dependency is created for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each value comes from its provider at injection time, not at construction. Calling injectMembers() again
    // therefore takes fresh values from every provider.
    instance.settings = presenceRepositoryProvider.get();
    instance.contactsRepository = contactsRepositoryProvider.get();
    instance.favoritesRepository = favoritesRepositoryProvider.get();
    instance.settingsRepository = settingsRepositoryProvider.get();
    instance.eventBus = analyticsTrackerProvider.get();
  }
}
