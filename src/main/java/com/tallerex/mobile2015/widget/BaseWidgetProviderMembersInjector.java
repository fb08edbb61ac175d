package com.tallerex.mobile2015.widget;

import com.tallerex.mobile2015.business.event.EventBusPlaceholder;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.repository.ContactRepository;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.repository.VoicemailService;

/**
 * Sets the five package-private dependency fields of BaseWidgetProvider, which is why it lives in
 * the same package.
 */
public final class BaseWidgetProviderMembersInjector implements c.b_2<BaseWidgetProvider> {
  private final e.a.a_2<AccountSettings> presenceRepositoryProvider;

  private final e.a.a_2<ContactRepository> contactsRepositoryProvider;

  private final e.a.a_2<PresenceManager> favoritesRepositoryProvider;

  private final e.a.a_2<VoicemailService> settingsRepositoryProvider;

  private final e.a.a_2<EventBusPlaceholder> analyticsTrackerProvider;

  /**
   * The parameter order is presence, contacts, favorites, settings, analytics. create() takes the
   * same order and passes it through unchanged.
   */
  public BaseWidgetProviderMembersInjector(
      e.a.a_2<AccountSettings> presenceRepositoryProvider,
      e.a.a_2<ContactRepository> contactsRepositoryProvider,
      e.a.a_2<PresenceManager> favoritesRepositoryProvider,
      e.a.a_2<VoicemailService> settingsRepositoryProvider,
      e.a.a_2<EventBusPlaceholder> analyticsTrackerProvider) {
    this.presenceRepositoryProvider = presenceRepositoryProvider;
    this.contactsRepositoryProvider = contactsRepositoryProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static c.b_2<BaseWidgetProvider> create(
      e.a.a_2<AccountSettings> presenceRepositoryProvider,
      e.a.a_2<ContactRepository> contactsRepositoryProvider,
      e.a.a_2<PresenceManager> favoritesRepositoryProvider,
      e.a.a_2<VoicemailService> settingsRepositoryProvider,
      e.a.a_2<EventBusPlaceholder> analyticsTrackerProvider) {
    return new BaseWidgetProviderMembersInjector(presenceRepositoryProvider, contactsRepositoryProvider, favoritesRepositoryProvider, settingsRepositoryProvider, analyticsTrackerProvider);
  }

  @Override
  public void b(BaseWidgetProvider instance) {
    // The check comes before any get() call, so a null instance never triggers provider lookups.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each value comes from its provider at injection time, not at construction. Calling b() again
    // therefore takes fresh values from every provider.
    instance.presenceRepository = presenceRepositoryProvider.get();
    instance.contactsRepository = contactsRepositoryProvider.get();
    instance.favoritesRepository = favoritesRepositoryProvider.get();
    instance.settingsRepository = settingsRepositoryProvider.get();
    instance.analyticsTracker = analyticsTrackerProvider.get();
  }
}
