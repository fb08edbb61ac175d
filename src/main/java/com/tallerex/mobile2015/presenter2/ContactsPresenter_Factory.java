/*
 * Builds ContactsPresenter instances from five javax.inject Providers in the
 * dagger.internal.Factory style. The constructor only stores the providers. Each get call asks
 * every provider for a value and constructs a new presenter, and create is a static shorthand for
 * the constructor.
 */
package com.tallerex.mobile2015.presenter2;

import android.app.Activity;

import com.tallerex.mobile2015.core.eventbus.EventBus;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.contacts.ContactsViewModelAction;
import com.tallerex.mobile2015.model.ContactsViewModel;
import com.tallerex.mobile2015.contacts.details.ContactActionListener;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContactsPresenter_Factory implements Factory<ContactsPresenter> {
  private final Provider<Activity> activity;

  /**
   * Uses the ContactActionListener from the contacts.details package, the same type as the
   * ContactsPresenter constructor's navigator parameter.
   */
  private final Provider<ContactActionListener> callNavigator;

  /**
   * The generic argument must stay ContactsViewModel to match the presenter's constructor.
   */
  private final Provider<ContactsViewModelAction<ContactsViewModel>> contactsSource;

  private final Provider<AccountSettings> settings;

  private final Provider<EventBus> eventBus;

  public ContactsPresenter_Factory(
      Provider<Activity> activityProvider,
      Provider<ContactActionListener> callNavigatorProvider,
      Provider<ContactsViewModelAction<ContactsViewModel>> contactsSourceProvider,
      Provider<AccountSettings> settingsProvider,
      Provider<EventBus> eventBusProvider) {
    this.activity = activityProvider;
    this.callNavigator = callNavigatorProvider;
    this.contactsSource = contactsSourceProvider;
    this.settings = settingsProvider;
    this.eventBus = eventBusProvider;
  }

  @Override
  public ContactsPresenter get() {
    return new ContactsPresenter(
        activity.get(),
        callNavigator.get(),
        contactsSource.get(),
        settings.get(),
        eventBus.get());
  }

  /**
   * Only wraps the constructor and adds no caching.
   */
  public static Factory<ContactsPresenter> create(
      Provider<Activity> activityProvider,
      Provider<ContactActionListener> callNavigatorProvider,
      Provider<ContactsViewModelAction<ContactsViewModel>> contactsSourceProvider,
      Provider<AccountSettings> settingsProvider,
      Provider<EventBus> eventBusProvider) {
    return new ContactsPresenter_Factory(
        activityProvider,
        callNavigatorProvider,
        contactsSourceProvider,
        settingsProvider,
        eventBusProvider);
  }
}
