/*
 * Dagger-style factory that keeps one Provider for each CloudUseCases constructor argument and
 * builds a new CloudUseCases from them on each get(). create() is a static shortcut to the
 * constructor. Eight of the ten arguments share the type ObservableRequest. The compiler therefore
 * cannot catch two of them being swapped, either here or in the constructor call in get(), and a
 * swap would attach the wrong subscriber to a request.
 */
package com.tallerex.mobile2015.service.connectivity;

import com.tallerex.mobile2015.rx.ObservableRequest;
import com.tallerex.mobile2015.e.e.forwarding.SaveForwardingToServerUseCase;
import com.tallerex.mobile2015.presence.PresenceSyncPresenter;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CloudUseCasesFactory implements Factory<CloudUseCases> {

  /**
   * All eight ObservableRequest providers are told apart only by their position in the constructor
   * and in get().
   */
  private final Provider<ObservableRequest> resetPresenceProvider;

  private final Provider<ObservableRequest> updatePresenceProvider;

  private final Provider<ObservableRequest> sipRegistrationProvider;

  private final Provider<ObservableRequest> sipResetProvider;

  private final Provider<ObservableRequest> tlsResetProvider;

  private final Provider<ObservableRequest> connectionProvider;

  private final Provider<ObservableRequest> connectionStateProvider;

  private final Provider<ObservableRequest> loginProvider;

  private final Provider<SaveForwardingToServerUseCase> forwardingOptionsProvider;

  private final Provider<PresenceSyncPresenter> presenceProvider;

  public CloudUseCasesFactory(
      Provider<ObservableRequest> resetPresenceProvider,
      Provider<ObservableRequest> updatePresenceProvider,
      Provider<ObservableRequest> sipRegistrationProvider,
      Provider<ObservableRequest> sipResetProvider,
      Provider<ObservableRequest> tlsResetProvider,
      Provider<ObservableRequest> connectionProvider,
      Provider<ObservableRequest> connectionStateProvider,
      Provider<ObservableRequest> loginProvider,
      Provider<SaveForwardingToServerUseCase> forwardingOptionsProvider,
      Provider<PresenceSyncPresenter> presenceProvider) {
    this.resetPresenceProvider = resetPresenceProvider;
    this.updatePresenceProvider = updatePresenceProvider;
    this.sipRegistrationProvider = sipRegistrationProvider;
    this.sipResetProvider = sipResetProvider;
    this.tlsResetProvider = tlsResetProvider;
    this.connectionProvider = connectionProvider;
    this.connectionStateProvider = connectionStateProvider;
    this.loginProvider = loginProvider;
    this.forwardingOptionsProvider = forwardingOptionsProvider;
    this.presenceProvider = presenceProvider;
  }

  @Override
  public CloudUseCases get() {
    return new CloudUseCases(
        resetPresenceProvider.get(),
        updatePresenceProvider.get(),
        sipRegistrationProvider.get(),
        sipResetProvider.get(),
        tlsResetProvider.get(),
        connectionProvider.get(),
        connectionStateProvider.get(),
        loginProvider.get(),
        forwardingOptionsProvider.get(),
        presenceProvider.get());
  }

  /**
   * Returns a new factory each time; it only wraps the constructor and keeps no shared instance.
   */
  public static Factory<CloudUseCases> create(
      Provider<ObservableRequest> resetPresenceProvider,
      Provider<ObservableRequest> updatePresenceProvider,
      Provider<ObservableRequest> sipRegistrationProvider,
      Provider<ObservableRequest> sipResetProvider,
      Provider<ObservableRequest> tlsResetProvider,
      Provider<ObservableRequest> connectionProvider,
      Provider<ObservableRequest> connectionStateProvider,
      Provider<ObservableRequest> loginProvider,
      Provider<SaveForwardingToServerUseCase> forwardingOptionsProvider,
      Provider<PresenceSyncPresenter> presenceProvider) {
    return new CloudUseCasesFactory(
        resetPresenceProvider,
        updatePresenceProvider,
        sipRegistrationProvider,
        sipResetProvider,
        tlsResetProvider,
        connectionProvider,
        connectionStateProvider,
        loginProvider,
        forwardingOptionsProvider,
        presenceProvider);
  }
}
