/*
 * Factory in the Dagger style that builds a new DialpadPresenter on each get, pulling one instance
 * from each of six providers. The static create method only wraps the providers, so nothing is
 * resolved until get runs.
 */
package com.tallerex.mobile2015.dialpad;

import android.app.Activity;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.tallerex.mobile2015.core.eventbus.EventBus;
import com.tallerex.mobile2015.contacts.ContactSearch;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.repository.ConnectionMonitor;
import com.tallerex.mobile2015.repository.SipService;

public final class DialpadPresenterFactory implements Factory<DialpadPresenter> {
  /**
   * Unlike the other fields, this name lacks the Provider suffix, but it holds a provider as well.
   */
  private final Provider<Activity> activity;
  private final Provider<ContactSearch> contactSearchProvider;
  private final Provider<AccountSettings> settingsProvider;
  private final Provider<ConnectionMonitor> connectionMonitorProvider;
  private final Provider<SipService> sipServiceProvider;
  private final Provider<EventBus> eventBusProvider;

  public DialpadPresenterFactory(
      Provider<Activity> activity,
      Provider<ContactSearch> contactSearchProvider,
      Provider<AccountSettings> settingsProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider,
      Provider<SipService> sipServiceProvider,
      Provider<EventBus> eventBusProvider) {
    this.activity = activity;
    this.contactSearchProvider = contactSearchProvider;
    this.settingsProvider = settingsProvider;
    this.connectionMonitorProvider = connectionMonitorProvider;
    this.sipServiceProvider = sipServiceProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public DialpadPresenter get() {
    // The argument order must match DialpadPresenter's constructor: activity, contact search,
    // settings, connection monitor, SIP service, event bus. Every provider is queried on every
    // call, so any reuse of instances is up to the providers.
    return new DialpadPresenter(
        activity.get(), contactSearchProvider.get(), settingsProvider.get(), connectionMonitorProvider.get(), sipServiceProvider.get(), eventBusProvider.get());
  }

  /**
   * Only wraps the given providers in a new factory; each call returns a separate factory
   * instance.
   */
  public static Factory<DialpadPresenter> create(
      Provider<Activity> activity,
      Provider<ContactSearch> contactSearchProvider,
      Provider<AccountSettings> settingsProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider,
      Provider<SipService> sipServiceProvider,
      Provider<EventBus> eventBusProvider) {
    return new DialpadPresenterFactory(
        activity, contactSearchProvider, settingsProvider, connectionMonitorProvider, sipServiceProvider, eventBusProvider);
  }
}
