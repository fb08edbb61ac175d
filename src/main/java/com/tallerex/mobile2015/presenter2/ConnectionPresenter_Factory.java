package com.tallerex.mobile2015.presenter2;

import android.content.Context;

import com.tallerex.mobile2015.core.eventbus.EventBus;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.presence.PresenceSyncPresenter;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.repository.PresenceSession;
import com.tallerex.mobile2015.repository.SipService;

import c.a.b_2;
import e.a.a_2;

/**
 * Creates a new ConnectionPresenter on each get(). The constructor it calls is package-private, so
 * this factory must stay in the same package.
 */
public final class ConnectionPresenter_Factory implements b_2<ConnectionPresenter> {
  private final a_2<PresenceManager> callRepository;

  private final a_2<SipService> connectionState;

  private final a_2<AccountSettings> settings;

  private final a_2<PresenceSession> presenceStore;

  private final a_2<Context> context;

  private final a_2<PresenceSyncPresenter> syncPresenter;

  private final a_2<EventBus> eventBus;

  public ConnectionPresenter_Factory(
      a_2<PresenceManager> callRepositoryProvider,
      a_2<SipService> connectionStateProvider,
      a_2<AccountSettings> settingsProvider,
      a_2<PresenceSession> presenceStoreProvider,
      a_2<Context> contextProvider,
      a_2<PresenceSyncPresenter> syncPresenterProvider,
      a_2<EventBus> eventBusProvider) {
    this.callRepository = callRepositoryProvider;
    this.connectionState = connectionStateProvider;
    this.settings = settingsProvider;
    this.presenceStore = presenceStoreProvider;
    this.context = contextProvider;
    this.syncPresenter = syncPresenterProvider;
    this.eventBus = eventBusProvider;
  }

  /**
   * Dependencies are fetched on every call and passed in constructor order. Swapping the
   * PresenceManager and SipService slots would not compile, because their types differ.
   */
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
   * Has the same effect as the public constructor. The caller supplies the seven holders in
   * constructor order.
   */
  public static b_2<ConnectionPresenter> create(
      a_2<PresenceManager> callRepositoryProvider,
      a_2<SipService> connectionStateProvider,
      a_2<AccountSettings> settingsProvider,
      a_2<PresenceSession> presenceStoreProvider,
      a_2<Context> contextProvider,
      a_2<PresenceSyncPresenter> syncPresenterProvider,
      a_2<EventBus> eventBusProvider) {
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
