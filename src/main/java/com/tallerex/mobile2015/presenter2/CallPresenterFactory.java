/*
 * Dagger factory that builds a new CallPresenter on each get(). It asks every provider for an
 * instance and passes the results to the constructor in a fixed order. Whether those dependencies
 * are shared between presenters depends on the providers' own scoping, not on this class.
 */
package com.tallerex.mobile2015.presenter2;

import android.content.Context;

import com.tallerex.mobile2015.dialing.BluetoothAudioManager;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.repository.ContactRepository;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.repository.SettingsStore;
import com.tallerex.mobile2015.repository.SipService;
import com.tallerex.mobile2015.repository.VoicemailService;
import com.tallerex.mobile2015.rx.ObservableRequest;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CallPresenterFactory implements Factory<CallPresenter> {
  /**
   * The two ObservableRequest providers share a type, so only their position tells them apart: the
   * first feeds the call list, the second the timer. Swapping them in the constructor, in get or
   * in create would attach the list subscriber to the timer request and the timer subscriber to
   * the list request.
   */
  private final Provider<ObservableRequest> callsRequestProvider;
  private final Provider<ObservableRequest> timerRequestProvider;
  private final Provider<ContactRepository> contactRepositoryProvider;
  private final Provider<VoicemailService> voicemailServiceProvider;
  private final Provider<PresenceManager> presenceManagerProvider;
  private final Provider<SettingsStore> settingsProvider;
  private final Provider<SipService> sipServiceProvider;
  private final Provider<AccountSettings> accountSettingsProvider;
  /**
   * Supplies the context the presenter passes when requesting the Bluetooth headset proxy.
   */
  private final Provider<Context> contextProvider;
  /**
   * Named for the constructor parameter it feeds; it supplies the Bluetooth audio manager.
   */
  private final Provider<BluetoothAudioManager> notificationsProvider;

  public CallPresenterFactory(
      Provider<ObservableRequest> callsRequestProvider,
      Provider<ObservableRequest> timerRequestProvider,
      Provider<ContactRepository> contactRepositoryProvider,
      Provider<VoicemailService> voicemailServiceProvider,
      Provider<PresenceManager> presenceManagerProvider,
      Provider<SettingsStore> settingsProvider,
      Provider<SipService> sipServiceProvider,
      Provider<AccountSettings> accountSettingsProvider,
      Provider<Context> contextProvider,
      Provider<BluetoothAudioManager> notificationsProvider) {

    this.callsRequestProvider = callsRequestProvider;
    this.timerRequestProvider = timerRequestProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.voicemailServiceProvider = voicemailServiceProvider;
    this.presenceManagerProvider = presenceManagerProvider;
    this.settingsProvider = settingsProvider;
    this.sipServiceProvider = sipServiceProvider;
    this.accountSettingsProvider = accountSettingsProvider;
    this.contextProvider = contextProvider;
    this.notificationsProvider = notificationsProvider;
  }

  @Override
  public CallPresenter get() {
    return new CallPresenter(
        callsRequestProvider.get(),
        timerRequestProvider.get(),
        contactRepositoryProvider.get(),
        voicemailServiceProvider.get(),
        presenceManagerProvider.get(),
        settingsProvider.get(),
        sipServiceProvider.get(),
        accountSettingsProvider.get(),
        contextProvider.get(),
        notificationsProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, returning the instance through the Factory
   * interface.
   */
  public static Factory<CallPresenter> create(
      Provider<ObservableRequest> callsRequestProvider,
      Provider<ObservableRequest> timerRequestProvider,
      Provider<ContactRepository> contactRepositoryProvider,
      Provider<VoicemailService> voicemailServiceProvider,
      Provider<PresenceManager> presenceManagerProvider,
      Provider<SettingsStore> settingsProvider,
      Provider<SipService> sipServiceProvider,
      Provider<AccountSettings> accountSettingsProvider,
      Provider<Context> contextProvider,
      Provider<BluetoothAudioManager> notificationsProvider) {
    return new CallPresenterFactory(
        callsRequestProvider, timerRequestProvider, contactRepositoryProvider, voicemailServiceProvider,
        presenceManagerProvider, settingsProvider, sipServiceProvider, accountSettingsProvider, contextProvider,
        notificationsProvider);
  }
}
