/*
 * Builds ConnectionPresenter instances from one javax.inject Provider per constructor dependency,
 * in the way dagger.internal.Factory expects. The providers are stored once, and get asks each of
 * them for a value on every call, so every get call constructs a new presenter. The static create
 * method is a shorthand for the constructor.
 */
package com.tallerex.mobile2015.presenter2;

import android.content.Context;

import com.tallerex.mobile2015.core.eventbus.EventBus;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.presence.PresenceSyncPresenter;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.repository.PresenceSession;
import com.tallerex.mobile2015.repository.SipService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConnectionPresenter_Factory implements Factory<ConnectionPresenter> {
  /**
   * Each provider field matches one ConnectionPresenter constructor parameter and keeps the order
   * in which the constructor takes them.
   */
  private final Provider<PresenceManager> callRepository;

  private final Provider<SipService> connectionState;

  private final Provider<AccountSettings> settings;

  private final Provider<PresenceSession> presenceStore;

  private final Provider<Context> context;

  private final Provider<PresenceSyncPresenter> syncPresenter;

  private final Provider<EventBus> eventBus;

  public ConnectionPresenter_Factory(
      Provider<PresenceManager> callRepositoryProvider,
      Provider<SipService> connectionStateProvider,
      Provider<AccountSettings> settingsProvider,
      Provider<PresenceSession> presenceStoreProvider,
      Provider<Context> contextProvider,
      Provider<PresenceSyncPresenter> syncPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    this.callRepository = callRepositoryProvider;
    this.connectionState = connectionStateProvider;
    this.settings = settingsProvider;
    this.presenceStore = presenceStoreProvider;
    this.context = contextProvider;
    this.syncPresenter = syncPresenterProvider;
    this.eventBus = eventBusProvider;
  }

  @Override
  public ConnectionPresenter get() {
    return new ConnectionPresenter(
        callRepository.get(),
        connectionState.get(),
        settings.get(),
        presenceStore.get(),
        context.get(),
        syncPresenter.get(),
        eventBus.get());
  }

  /**
   * Only wraps the constructor and adds no caching, so each call yields an independent factory.
   */
  public static Factory<ConnectionPresenter> create(
      Provider<PresenceManager> callRepositoryProvider,
      Provider<SipService> connectionStateProvider,
      Provider<AccountSettings> settingsProvider,
      Provider<PresenceSession> presenceStoreProvider,
      Provider<Context> contextProvider,
      Provider<PresenceSyncPresenter> syncPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    return new ConnectionPresenter_Factory(
        callRepositoryProvider,
        connectionStateProvider,
        settingsProvider,
        presenceStoreProvider,
        contextProvider,
        syncPresenterProvider,
        eventBusProvider);
  }
}
