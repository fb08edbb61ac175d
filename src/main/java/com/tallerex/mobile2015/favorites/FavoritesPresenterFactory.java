package com.tallerex.mobile2015.favorites;

import android.app.Activity;

import com.tallerex.mobile2015.e.e.favorites.ViewModelUseCase;
import com.tallerex.mobile2015.repository.ConnectionMonitor;
import com.tallerex.mobile2015.repository.SipService;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.core.eventbus.EventBus;
import com.tallerex.mobile2015.model.FavoritesViewModel;

/**
 * Builds a FavoritesPresenter from six providers. Each get() call creates a new presenter and asks
 * every provider again.
 */
public final class FavoritesPresenterFactory implements c.a.b_2<FavoritesPresenter> {
  private final e.a.a_2<ViewModelUseCase<FavoritesViewModel>> subscriptionsProvider;

  private final e.a.a_2<ConnectionMonitor> connectionCheckerProvider;

  private final e.a.a_2<AccountSettings> sessionManagerProvider;

  private final e.a.a_2<SipService> connectionMonitorProvider;

  private final e.a.a_2<Activity> activityProvider;

  private final e.a.a_2<EventBus> eventBusProvider;

  /**
   * Providers are stored unresolved, so dependencies are fetched only when get() runs.
   */
  public FavoritesPresenterFactory(
      e.a.a_2<ViewModelUseCase<FavoritesViewModel>> subscriptionsProvider,
      e.a.a_2<ConnectionMonitor> connectionCheckerProvider,
      e.a.a_2<AccountSettings> sessionManagerProvider,
      e.a.a_2<SipService> connectionMonitorProvider,
      e.a.a_2<Activity> activityProvider,
      e.a.a_2<EventBus> eventBusProvider) {
    this.subscriptionsProvider = subscriptionsProvider;
    this.connectionCheckerProvider = connectionCheckerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.connectionMonitorProvider = connectionMonitorProvider;
    this.activityProvider = activityProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public FavoritesPresenter get() {
    // The order must match the FavoritesPresenter constructor: use case, connection monitor,
    // account settings, SIP service, activity, event bus.
    return new FavoritesPresenter(
        subscriptionsProvider.get(),
        connectionCheckerProvider.get(),
        sessionManagerProvider.get(),
        connectionMonitorProvider.get(),
        activityProvider.get(),
        eventBusProvider.get());
  }

  /**
   * Static entry point; it does the same as calling the constructor with these providers.
   */
  public static c.a.b_2<FavoritesPresenter> create(
      e.a.a_2<ViewModelUseCase<FavoritesViewModel>> subscriptionsProvider,
      e.a.a_2<ConnectionMonitor> connectionCheckerProvider,
      e.a.a_2<AccountSettings> sessionManagerProvider,
      e.a.a_2<SipService> connectionMonitorProvider,
      e.a.a_2<Activity> activityProvider,
      e.a.a_2<EventBus> eventBusProvider) {
    return new FavoritesPresenterFactory(subscriptionsProvider, connectionCheckerProvider, sessionManagerProvider, connectionMonitorProvider, activityProvider, eventBusProvider);
  }
}
