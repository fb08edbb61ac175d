package com.tallerex.mobile2015.presenter2;

import com.tallerex.mobile2015.data.repository.CloudStateStore;
import com.tallerex.mobile2015.rx.BaseRequest;
import com.tallerex.mobile2015.repository.SipService;

import c.a.b_2;
import e.a.a_2;

/**
 * Builds a new ToolbarPresenter on each get(), taking the three dependencies in constructor order.
 * Nothing is cached between calls.
 */
public final class ToolbarPresenter_Factory implements b_2<ToolbarPresenter> {
  private final a_2<BaseRequest> sessionState;

  private final a_2<SipService> connectionState;

  private final a_2<CloudStateStore> repository;

  public ToolbarPresenter_Factory(
      a_2<BaseRequest> sessionStateProvider,
      a_2<SipService> connectionStateProvider,
      a_2<CloudStateStore> repositoryProvider) {
    this.sessionState = sessionStateProvider;
    this.connectionState = connectionStateProvider;
    this.repository = repositoryProvider;
  }

  @Override
  public ToolbarPresenter get() {
    return new ToolbarPresenter(sessionState.get(), connectionState.get(), repository.get());
  }

  public static b_2<ToolbarPresenter> create(
      a_2<BaseRequest> sessionStateProvider,
      a_2<SipService> connectionStateProvider,
      a_2<CloudStateStore> repositoryProvider) {
    return new ToolbarPresenter_Factory(sessionStateProvider, connectionStateProvider, repositoryProvider);
  }
}
