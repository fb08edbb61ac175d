/*
 * Builds ToolbarPresenter instances from three javax.inject Providers in the
 * dagger.internal.Factory style, creating a new presenter on each get call.
 */
package com.tallerex.mobile2015.presenter2;

import com.tallerex.mobile2015.data.repository.CloudStateStore;
import com.tallerex.mobile2015.rx.BaseRequest;
import com.tallerex.mobile2015.repository.SipService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ToolbarPresenter_Factory implements Factory<ToolbarPresenter> {
  private final Provider<BaseRequest> sessionState;

  private final Provider<SipService> connectionState;

  private final Provider<CloudStateStore> repository;

  public ToolbarPresenter_Factory(
      Provider<BaseRequest> sessionStateProvider,
      Provider<SipService> connectionStateProvider,
      Provider<CloudStateStore> repositoryProvider) {
    this.sessionState = sessionStateProvider;
    this.connectionState = connectionStateProvider;
    this.repository = repositoryProvider;
  }

  /**
   * Arguments follow the constructor order: BaseRequest, SipService, CloudStateStore.
   * CloudStateStore is the value that isReady null-checks.
   */
  @Override
  public ToolbarPresenter get() {
    return new ToolbarPresenter(sessionState.get(), connectionState.get(), repository.get());
  }

  /**
   * Only wraps the constructor and adds no caching.
   */
  public static Factory<ToolbarPresenter> create(
      Provider<BaseRequest> sessionStateProvider,
      Provider<SipService> connectionStateProvider,
      Provider<CloudStateStore> repositoryProvider) {
    return new ToolbarPresenter_Factory(sessionStateProvider, connectionStateProvider, repositoryProvider);
  }
}
