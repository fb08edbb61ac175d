/*
 * Dagger members injector for MoreFragment that holds four providers and, in injectMembers, fills
 * settings, activity, groupsManager and listenerRegistry. MoreFragment's onCreate calls the
 * activity injector so that these fields are set before onCreateView subscribes to the bus and
 * builds the list. The static create factory builds the same object as the constructor.
 */
package com.tallerex.mobile2015.fragments;

import android.app.Activity;

import com.tallerex.mobile2015.core.eventbus.EventBus;
import com.tallerex.mobile2015.contacts.ContactListLoader;
import com.tallerex.mobile2015.helper.AccountSettings;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MoreFragmentMembersInjector implements MembersInjector<MoreFragment> {

  private final Provider<AccountSettings> settingsProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<ContactListLoader> groupsManagerProvider;

  private final Provider<EventBus> listenerRegistryProvider;

  public MoreFragmentMembersInjector(
      Provider<AccountSettings> settingsProvider,
      Provider<Activity> activityProvider,
      Provider<ContactListLoader> groupsManagerProvider,
      Provider<EventBus> listenerRegistryProvider) {
    this.settingsProvider = settingsProvider;
    this.activityProvider = activityProvider;
    this.groupsManagerProvider = groupsManagerProvider;
    this.listenerRegistryProvider = listenerRegistryProvider;
  }

  public static MembersInjector<MoreFragment> create(
      Provider<AccountSettings> settingsProvider,
      Provider<Activity> activityProvider,
      Provider<ContactListLoader> groupsManagerProvider,
      Provider<EventBus> listenerRegistryProvider) {
    return new MoreFragmentMembersInjector(settingsProvider, activityProvider, groupsManagerProvider, listenerRegistryProvider);
  }

  @Override
  public void injectMembers(MoreFragment instance) {
    // A null target fails fast here, before any provider is asked for anything, so no field is
    // left half-filled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked once per injection, in field order; whether repeated injections share
    // instances depends on how each provider is scoped.
    instance.settings = settingsProvider.get();
    // The fragment uses this injected activity for adapters and intents, not the result of its own
    // getActivity.
    instance.activity = activityProvider.get();
    instance.groupsManager = groupsManagerProvider.get();
    instance.listenerRegistry = listenerRegistryProvider.get();
  }
}
