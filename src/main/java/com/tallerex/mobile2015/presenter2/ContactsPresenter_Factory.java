package com.tallerex.mobile2015.presenter2;

import android.app.Activity;

import com.tallerex.mobile2015.core.eventbus.EventBus;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.contacts.ContactsViewModelAction;
import com.tallerex.mobile2015.model.ContactsViewModel;
import com.tallerex.mobile2015.presenter.contacts.details.ContactNavigator;

import c.a.b_2;
import e.a.a_2;

/**
 * Builds a new ContactsPresenter on every get() and caches nothing here. Each caller therefore
 * gets its own view model state.
 */
public final class ContactsPresenter_Factory implements b_2<ContactsPresenter> {
  private final a_2<Activity> activity;

  private final a_2<ContactNavigator> callNavigator;

  private final a_2<ContactsViewModelAction<ContactsViewModel>> contactsSource;

  private final a_2<AccountSettings> settings;

  private final a_2<EventBus> eventBus;

  public ContactsPresenter_Factory(
      a_2<Activity> activityProvider,
      a_2<ContactNavigator> callNavigatorProvider,
      a_2<ContactsViewModelAction<ContactsViewModel>> contactsSourceProvider,
      a_2<AccountSettings> settingsProvider,
      a_2<EventBus> eventBusProvider) {
    this.activity = activityProvider;
    this.callNavigator = callNavigatorProvider;
    this.contactsSource = contactsSourceProvider;
    this.settings = settingsProvider;
    this.eventBus = eventBusProvider;
  }

  /**
   * Every get() fetches all five dependencies again and passes them in constructor order.
   */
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
   * Has the same effect as calling the constructor with the same five arguments.
   */
  public static b_2<ContactsPresenter> create(
      a_2<Activity> activityProvider,
      a_2<ContactNavigator> callNavigatorProvider,
      a_2<ContactsViewModelAction<ContactsViewModel>> contactsSourceProvider,
      a_2<AccountSettings> settingsProvider,
      a_2<EventBus> eventBusProvider) {
    return new ContactsPresenter_Factory(
        activityProvider,
        callNavigatorProvider,
        contactsSourceProvider,
        settingsProvider,
        eventBusProvider);
  }
}
