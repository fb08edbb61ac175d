/*
 * Dagger factory that assembles the ContactDetailsPresenter through
 * FeatureModule.createContactDetailsPresenter from nine injected providers: the Activity, a
 * RecentIdsCommand, a ContactEditor, a FavoritesListUseCase, a RecentsViewModelHolder, a
 * RingtonePlayer, a CallStarter, an EventBus and a ContactCreator. Each get() resolves all nine
 * and calls the module again, so the presenter is not cached here. Three of these input types,
 * RecentIdsCommand, FavoritesListUseCase and CallStarter, are the result types of
 * ProvidesManagerFactory, ProvidesServiceFactory and ProvidesPresenterFactory in this package.
 */
package com.tallerex.mobile2015.di.factory2;

import android.app.Activity;

import com.tallerex.mobile2015.core.eventbus.EventBus;
import com.tallerex.mobile2015.contacts.ContactCreator;
import com.tallerex.mobile2015.contacts.ContactEditor;
import com.tallerex.mobile2015.e.e.favorites.FavoritesListUseCase;
import com.tallerex.mobile2015.recents.RecentIdsCommand;
import com.tallerex.mobile2015.recents.RecentsViewModelHolder;
import com.tallerex.mobile2015.dialing.CallStarter;
import com.tallerex.mobile2015.dialing.RingtonePlayer;
import com.tallerex.mobile2015.m.contactdetails.ContactDetailsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidesScreenFactory implements Factory<ContactDetailsPresenter> {
  private final FeatureModule module;

  /**
   * Supplies the Activity that is passed first to the module. How long that instance lives depends
   * on the binding behind this provider.
   */
  private final Provider<Activity> activityProvider;

  private final Provider<RecentIdsCommand> recentIdsCommandProvider;

  private final Provider<ContactEditor> contactEditorProvider;

  private final Provider<FavoritesListUseCase> favoritesListUseCaseProvider;

  private final Provider<RecentsViewModelHolder> recentsViewModelHolderProvider;

  private final Provider<RingtonePlayer> ringtonePlayerProvider;

  private final Provider<CallStarter> callStarterProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<ContactCreator> contactCreatorProvider;

  /**
   * The parameter order here is the same order in which get() passes the resolved values to the
   * module.
   */
  public ProvidesScreenFactory(FeatureModule module, Provider<Activity> activityProvider, Provider<RecentIdsCommand> recentIdsCommandProvider, Provider<ContactEditor> contactEditorProvider, Provider<FavoritesListUseCase> favoritesListUseCaseProvider, Provider<RecentsViewModelHolder> recentsViewModelHolderProvider, Provider<RingtonePlayer> ringtonePlayerProvider, Provider<CallStarter> callStarterProvider, Provider<EventBus> eventBusProvider, Provider<ContactCreator> contactCreatorProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.recentIdsCommandProvider = recentIdsCommandProvider;
    this.contactEditorProvider = contactEditorProvider;
    this.favoritesListUseCaseProvider = favoritesListUseCaseProvider;
    this.recentsViewModelHolderProvider = recentsViewModelHolderProvider;
    this.ringtonePlayerProvider = ringtonePlayerProvider;
    this.callStarterProvider = callStarterProvider;
    this.eventBusProvider = eventBusProvider;
    this.contactCreatorProvider = contactCreatorProvider;
  }

  @Override public ContactDetailsPresenter get() {
    // All nine providers are queried left to right in constructor order before the module runs. If
    // any of them throws, the later ones are not queried and no presenter is built.
    ContactDetailsPresenter result = module.createContactDetailsPresenter(activityProvider.get(), recentIdsCommandProvider.get(), contactEditorProvider.get(), favoritesListUseCaseProvider.get(), recentsViewModelHolderProvider.get(), ringtonePlayerProvider.get(), callStarterProvider.get(), eventBusProvider.get(), contactCreatorProvider.get());
    // A null presenter from the module throws NullPointerException with this message.
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  /**
   * Equivalent to the constructor; it stores the nine providers in the same order and calls none
   * of them.
   */
  public static Factory<ContactDetailsPresenter> create(FeatureModule module, Provider<Activity> activityProvider, Provider<RecentIdsCommand> recentIdsCommandProvider, Provider<ContactEditor> contactEditorProvider, Provider<FavoritesListUseCase> favoritesListUseCaseProvider, Provider<RecentsViewModelHolder> recentsViewModelHolderProvider, Provider<RingtonePlayer> ringtonePlayerProvider, Provider<CallStarter> callStarterProvider, Provider<EventBus> eventBusProvider, Provider<ContactCreator> contactCreatorProvider) {
    return new ProvidesScreenFactory(module, activityProvider, recentIdsCommandProvider, contactEditorProvider, favoritesListUseCaseProvider, recentsViewModelHolderProvider, ringtonePlayerProvider, callStarterProvider, eventBusProvider, contactCreatorProvider);
  }
}
