/*
 * Fills the sixteen injectable fields of a SwyxActivity from fourteen Dagger providers. create or
 * the constructor stores the providers, and they are not called until injectMembers. That method
 * rejects a null target, then assigns one get() result per field from top to bottom. The first
 * five assignments follow the pattern of the other activity injectors in this package; the rest
 * wire contacts, voicemail, SIP, presence and related services. Two providers are read twice, so
 * those field pairs share an object only when the binding is scoped.
 */
package com.tallerex.mobile2015.activities;

import com.tallerex.mobile2015.logging.LogToggle;
import com.tallerex.mobile2015.data.repository.CloudStateStore;
import com.tallerex.mobile2015.repository.ContactRepository;
import com.tallerex.mobile2015.repository.DataStore;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.repository.PresenceSession;
import com.tallerex.mobile2015.repository.SettingsStore;
import com.tallerex.mobile2015.repository.SipService;
import com.tallerex.mobile2015.repository.VoicemailService;
import com.tallerex.mobile2015.rx.BaseRequest;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.helper.BrandingManager;
import com.tallerex.mobile2015.contact.details.ContactDetailsNavigator;
import com.tallerex.mobile2015.dialing.BrandLogoProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SwyxActivityMembersInjector
    implements MembersInjector<SwyxActivity> {
  /**
   * The binding each provider supplies is set by its type argument; the field names do not affect
   * which object get() returns.
   */
  private final Provider<BrandLogoProvider> presenterProvider;

  private final Provider<AccountSettings> callStateProvider;

  private final Provider<SettingsStore> contactProvider;

  private final Provider<PresenceManager> settingsProvider;

  private final Provider<BrandingManager> audioProvider;

  private final Provider<ContactRepository> networkProvider;

  private final Provider<VoicemailService> navigatorProvider;

  private final Provider<SipService> dialogProvider;

  private final Provider<PresenceSession> analyticsProvider;

  private final Provider<BaseRequest> schedulerProvider;

  private final Provider<LogToggle> accountProvider;

  private final Provider<ContactDetailsNavigator> resourceProvider;

  /**
   * This provider yields a project rx.Provider<DataStore>, so the activity receives that wrapper
   * and not a DataStore.
   */
  private final Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> eventBusProvider;

  private final Provider<CloudStateStore> repositoryProvider;

  /**
   * Stores the fourteen providers only; building the injector creates no dependency.
   */
  public SwyxActivityMembersInjector(
      Provider<BrandLogoProvider> presenterProvider,
      Provider<AccountSettings> callStateProvider,
      Provider<SettingsStore> contactProvider,
      Provider<PresenceManager> settingsProvider,
      Provider<BrandingManager> audioProvider,
      Provider<ContactRepository> networkProvider,
      Provider<VoicemailService> navigatorProvider,
      Provider<SipService> dialogProvider,
      Provider<PresenceSession> analyticsProvider,
      Provider<BaseRequest> schedulerProvider,
      Provider<LogToggle> accountProvider,
      Provider<ContactDetailsNavigator> resourceProvider,
      Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> eventBusProvider,
      Provider<CloudStateStore> repositoryProvider) {

    this.presenterProvider = presenterProvider;
    this.callStateProvider = callStateProvider;
    this.contactProvider = contactProvider;
    this.settingsProvider = settingsProvider;
    this.audioProvider = audioProvider;
    this.networkProvider = networkProvider;
    this.navigatorProvider = navigatorProvider;
    this.dialogProvider = dialogProvider;
    this.analyticsProvider = analyticsProvider;
    this.schedulerProvider = schedulerProvider;
    this.accountProvider = accountProvider;
    this.resourceProvider = resourceProvider;
    this.eventBusProvider = eventBusProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Factory that forwards to the constructor in the same order; all fourteen type arguments
   * differ, so swapping two arguments fails to compile.
   */
  public static MembersInjector<SwyxActivity> create(
      Provider<BrandLogoProvider> presenterProvider,
      Provider<AccountSettings> callStateProvider,
      Provider<SettingsStore> contactProvider,
      Provider<PresenceManager> settingsProvider,
      Provider<BrandingManager> audioProvider,
      Provider<ContactRepository> networkProvider,
      Provider<VoicemailService> navigatorProvider,
      Provider<SipService> dialogProvider,
      Provider<PresenceSession> analyticsProvider,
      Provider<BaseRequest> schedulerProvider,
      Provider<LogToggle> accountProvider,
      Provider<ContactDetailsNavigator> resourceProvider,
      Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> eventBusProvider,
      Provider<CloudStateStore> repositoryProvider) {
    return new SwyxActivityMembersInjector(
        presenterProvider,
        callStateProvider,
        contactProvider,
        settingsProvider,
        audioProvider,
        networkProvider,
        navigatorProvider,
        dialogProvider,
        analyticsProvider,
        schedulerProvider,
        accountProvider,
        resourceProvider,
        eventBusProvider,
        repositoryProvider);
  }

  @Override
  public void injectMembers(SwyxActivity instance) {
    // Null is rejected before any provider runs, so a failed call creates no object.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If a get() call throws, fields assigned earlier keep their new values and later ones stay as
    // they were.
    instance.presenter = presenterProvider.get();
    instance.settings = callStateProvider.get();
    instance.callManager = contactProvider.get();
    instance.presence = settingsProvider.get();
    // pushRegistry reads callStateProvider again after settings; the two fields hold one
    // AccountSettings only if that binding is scoped.
    instance.pushRegistry = callStateProvider.get();
    instance.listenerRegistry = audioProvider.get();
    instance.contactRepository = networkProvider.get();
    // presenceManager reads settingsProvider a second time, after presence. Sharing an instance
    // again depends on the binding's scope.
    instance.presenceManager = settingsProvider.get();
    instance.voicemailService = navigatorProvider.get();
    instance.sipService = dialogProvider.get();
    instance.presenceSession = analyticsProvider.get();
    // passwordChanger takes the BaseRequest binding, and settings2 on the next line takes the
    // LogToggle binding; both differ in type from the earlier settings field.
    instance.passwordChanger = schedulerProvider.get();
    instance.settings2 = accountProvider.get();
    instance.contactDetailsNavigator = resourceProvider.get();
    instance.dataStoreProvider = eventBusProvider.get();
    instance.cloudStateStore = repositoryProvider.get();
  }
}
