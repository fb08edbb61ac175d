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

import c.a.b_2;
import e.a.a_2;

public final class CallPresenterFactory implements b_2<CallPresenter> {
  private final a_2<ObservableRequest> callsRequestProvider;
  private final a_2<ObservableRequest> timerRequestProvider;
  private final a_2<ContactRepository> contactRepositoryProvider;
  private final a_2<VoicemailService> voicemailServiceProvider;
  private final a_2<PresenceManager> presenceManagerProvider;
  private final a_2<SettingsStore> settingsProvider;
  private final a_2<SipService> sipServiceProvider;
  private final a_2<AccountSettings> accountSettingsProvider;
  private final a_2<Context> contextProvider;
  private final a_2<BluetoothAudioManager> notificationsProvider;

  public CallPresenterFactory(
      a_2<ObservableRequest> callsRequestProvider,
      a_2<ObservableRequest> timerRequestProvider,
      a_2<ContactRepository> contactRepositoryProvider,
      a_2<VoicemailService> voicemailServiceProvider,
      a_2<PresenceManager> presenceManagerProvider,
      a_2<SettingsStore> settingsProvider,
      a_2<SipService> sipServiceProvider,
      a_2<AccountSettings> accountSettingsProvider,
      a_2<Context> contextProvider,
      a_2<BluetoothAudioManager> notificationsProvider) {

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

  public static b_2<CallPresenter> create(
      a_2<ObservableRequest> callsRequestProvider,
      a_2<ObservableRequest> timerRequestProvider,
      a_2<ContactRepository> contactRepositoryProvider,
      a_2<VoicemailService> voicemailServiceProvider,
      a_2<PresenceManager> presenceManagerProvider,
      a_2<SettingsStore> settingsProvider,
      a_2<SipService> sipServiceProvider,
      a_2<AccountSettings> accountSettingsProvider,
      a_2<Context> contextProvider,
      a_2<BluetoothAudioManager> notificationsProvider) {
    return new CallPresenterFactory(
        callsRequestProvider, timerRequestProvider, contactRepositoryProvider, voicemailServiceProvider,
        presenceManagerProvider, settingsProvider, sipServiceProvider, accountSettingsProvider, contextProvider,
        notificationsProvider);
  }
}
