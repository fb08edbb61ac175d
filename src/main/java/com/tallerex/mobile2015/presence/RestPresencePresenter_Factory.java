/*
 * Dagger factory that builds a RestPresencePresenter from five injected providers. Each get call
 * takes one value from every provider and passes them to the constructor in its order. It then
 * runs the members injector on the new instance, so every call constructs a new presenter. create
 * wraps the same arguments in a new factory.
 */
package com.tallerex.mobile2015.presence;

import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.repository.ContactRepository;
import com.tallerex.mobile2015.repository.DataStore;
import com.tallerex.mobile2015.repository.PresenceSession;
import com.tallerex.mobile2015.rx.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class RestPresencePresenter_Factory implements Factory<RestPresencePresenter> {
  private final MembersInjector<RestPresencePresenter> membersInjector;
  /**
   * Outer javax.inject provider that supplies the project's own rx Provider of DataStore. The
   * presenter calls that inner provider's get again each time it builds its stream.
   */
  private final Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> restServiceProvider;
  private final Provider<ContactRepository> restDataSourceProvider;
  private final Provider<AccountSettings> userPreferencesProvider;
  /**
   * Supplies the SchedulerProvider passed as the constructor's fourth argument.
   */
  private final Provider<SchedulerProvider> contextProvider;
  private final Provider<PresenceSession> presenceStoreProvider;

  public RestPresencePresenter_Factory(
      MembersInjector<RestPresencePresenter> membersInjector,
      Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> restServiceProvider,
      Provider<ContactRepository> restDataSourceProvider,
      Provider<AccountSettings> userPreferencesProvider,
      Provider<SchedulerProvider> contextProvider,
      Provider<PresenceSession> presenceStoreProvider) {
    this.membersInjector = membersInjector;
    this.restServiceProvider = restServiceProvider;
    this.restDataSourceProvider = restDataSourceProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.contextProvider = contextProvider;
    this.presenceStoreProvider = presenceStoreProvider;
  }

  @Override
  public RestPresencePresenter get() {
    RestPresencePresenter instance =
        new RestPresencePresenter(
            restServiceProvider.get(),
            restDataSourceProvider.get(),
            userPreferencesProvider.get(),
            contextProvider.get(),
            presenceStoreProvider.get());
    // Runs after construction, so any injected fields or methods act on a fully built presenter.
    MembersInjectors.injectMembers(membersInjector, instance);
    return instance;
  }

  public static Factory<RestPresencePresenter> create(
      MembersInjector<RestPresencePresenter> membersInjector,
      Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> restServiceProvider,
      Provider<ContactRepository> restDataSourceProvider,
      Provider<AccountSettings> userPreferencesProvider,
      Provider<SchedulerProvider> contextProvider,
      Provider<PresenceSession> presenceStoreProvider) {
    return new RestPresencePresenter_Factory(
        membersInjector,
        restServiceProvider,
        restDataSourceProvider,
        userPreferencesProvider,
        contextProvider,
        presenceStoreProvider);
  }
}
