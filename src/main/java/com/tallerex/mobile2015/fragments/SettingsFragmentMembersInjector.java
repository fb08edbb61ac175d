/*
 * Dagger members injector for SettingsFragment that takes ten providers through its constructor,
 * or through the equivalent static create factory, and fills ten fields in injectMembers. The
 * provider names do not match their types or the fields they fill; what links each provider to its
 * field is its position in the constructor, and the type check on each assignment. Because the ten
 * provider types all differ, passing the arguments in the wrong order fails to compile instead of
 * filling the wrong field. Callers must keep this order when adding a dependency.
 */
package com.tallerex.mobile2015.fragments;

import android.app.Activity;
import android.content.Context;

import com.tallerex.mobile2015.logging.LogToggle;
import com.tallerex.mobile2015.dialing.LogReporter;
import com.tallerex.mobile2015.dialing.RingtonePlayer;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.helper.BrandingManager;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.repository.PresenceSession;
import com.tallerex.mobile2015.presenter2.ToolbarPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SettingsFragmentMembersInjector implements MembersInjector<SettingsFragment> {

  private final Provider<BrandingManager> brandingProvider;

  private final Provider<AccountSettings> configProvider;

  private final Provider<ToolbarPresenter> accountProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<Context> contextProvider;

  private final Provider<LogToggle> networkProvider;

  private final Provider<PresenceSession> callManagerProvider;

  private final Provider<PresenceManager> callEventProvider;

  private final Provider<RingtonePlayer> navigatorProvider;

  private final Provider<LogReporter> eventBusProvider;

  public SettingsFragmentMembersInjector(
      Provider<BrandingManager> brandingProvider,
      Provider<AccountSettings> configProvider,
      Provider<ToolbarPresenter> accountProvider,
      Provider<Activity> activityProvider,
      Provider<Context> contextProvider,
      Provider<LogToggle> networkProvider,
      Provider<PresenceSession> callManagerProvider,
      Provider<PresenceManager> callEventProvider,
      Provider<RingtonePlayer> navigatorProvider,
      Provider<LogReporter> eventBusProvider) {
    this.brandingProvider = brandingProvider;
    this.configProvider = configProvider;
    this.accountProvider = accountProvider;
    this.activityProvider = activityProvider;
    this.contextProvider = contextProvider;
    this.networkProvider = networkProvider;
    this.callManagerProvider = callManagerProvider;
    this.callEventProvider = callEventProvider;
    this.navigatorProvider = navigatorProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<BrandingManager> brandingProvider,
      Provider<AccountSettings> configProvider,
      Provider<ToolbarPresenter> accountProvider,
      Provider<Activity> activityProvider,
      Provider<Context> contextProvider,
      Provider<LogToggle> networkProvider,
      Provider<PresenceSession> callManagerProvider,
      Provider<PresenceManager> callEventProvider,
      Provider<RingtonePlayer> navigatorProvider,
      Provider<LogReporter> eventBusProvider) {
    // The arguments are passed in the same order as the parameters, and each one goes to the
    // constructor parameter of the same type.
    return new SettingsFragmentMembersInjector(brandingProvider, configProvider, accountProvider, activityProvider, contextProvider, networkProvider, callManagerProvider, callEventProvider, navigatorProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // A null target fails fast here, before any of the ten providers is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled by provider position, not by name: brandingProvider gives the
    // BrandingManager for accountState, configProvider the AccountSettings for accountManager, and
    // accountProvider the ToolbarPresenter for presenter.
    instance.accountState = brandingProvider.get();
    instance.accountManager = configProvider.get();
    instance.presenter = accountProvider.get();
    instance.activity = activityProvider.get();
    instance.context = contextProvider.get();
    // The names go on differing: networkProvider gives the LogToggle for loggingController,
    // callManagerProvider the PresenceSession for registrationController, callEventProvider the
    // PresenceManager for presenceManager, navigatorProvider the RingtonePlayer for settingsStore,
    // and eventBusProvider the LogReporter for networkHelper.
    instance.loggingController = networkProvider.get();
    instance.registrationController = callManagerProvider.get();
    instance.presenceManager = callEventProvider.get();
    instance.settingsStore = navigatorProvider.get();
    instance.networkHelper = eventBusProvider.get();
  }
}
