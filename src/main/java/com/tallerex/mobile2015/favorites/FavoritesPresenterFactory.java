/*
 * Dagger factory that creates a new FavoritesPresenter on every get() call. It pulls one value
 * from each of its six providers and passes them in the constructor's order: use case, connection
 * monitor, account settings, SIP service, activity and event bus. The static create method is a
 * second way to build the factory from the same providers.
 */
package com.tallerex.mobile2015.favorites;

import android.app.Activity;

import com.tallerex.mobile2015.e.e.favorites.ViewModelUseCase;
import com.tallerex.mobile2015.repository.ConnectionMonitor;
import com.tallerex.mobile2015.repository.SipService;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.core.eventbus.EventBus;
import com.tallerex.mobile2015.model.FavoritesViewModel;

public final class FavoritesPresenterFactory implements dagger.internal.Factory<FavoritesPresenter> {
  private final javax.inject.Provider<ViewModelUseCase<FavoritesViewModel>> subscriptionsProvider;

  private final javax.inject.Provider<ConnectionMonitor> connectionCheckerProvider;

  private final javax.inject.Provider<AccountSettings> sessionManagerProvider;

  private final javax.inject.Provider<SipService> connectionMonitorProvider;

  private final javax.inject.Provider<Activity> activityProvider;

  private final javax.inject.Provider<EventBus> eventBusProvider;

  /**
   * Only stores the providers, and nothing is resolved until get() runs.
   */
  public FavoritesPresenterFactory(
      javax.inject.Provider<ViewModelUseCase<FavoritesViewModel>> subscriptionsProvider,
      javax.inject.Provider<ConnectionMonitor> connectionCheckerProvider,
      javax.inject.Provider<AccountSettings> sessionManagerProvider,
      javax.inject.Provider<SipService> connectionMonitorProvider,
      javax.inject.Provider<Activity> activityProvider,
      javax.inject.Provider<EventBus> eventBusProvider) {
    this.subscriptionsProvider = subscriptionsProvider;
    this.connectionCheckerProvider = connectionCheckerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.connectionMonitorProvider = connectionMonitorProvider;
    this.activityProvider = activityProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public FavoritesPresenter get() {
    // Each get() asks every provider again, so whether presenters share dependencies depends on
    // how each provider is scoped.
    return new FavoritesPresenter(
        subscriptionsProvider.get(),
        connectionCheckerProvider.get(),
        sessionManagerProvider.get(),
        connectionMonitorProvider.get(),
        activityProvider.get(),
        eventBusProvider.get());
  }

  /**
   * Static entry point that wraps the six providers in a new factory, with the same argument order
   * as the constructor.
   */
  public static dagger.internal.Factory<FavoritesPresenter> create(
      javax.inject.Provider<ViewModelUseCase<FavoritesViewModel>> subscriptionsProvider,
      javax.inject.Provider<ConnectionMonitor> connectionCheckerProvider,
      javax.inject.Provider<AccountSettings> sessionManagerProvider,
      javax.inject.Provider<SipService> connectionMonitorProvider,
      javax.inject.Provider<Activity> activityProvider,
      javax.inject.Provider<EventBus> eventBusProvider) {
    return new FavoritesPresenterFactory(subscriptionsProvider, connectionCheckerProvider, sessionManagerProvider, connectionMonitorProvider, activityProvider, eventBusProvider);
  }
}
