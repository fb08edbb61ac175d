/*
 * Builds and holds the injection graph for the background sync and delete-logs services. The
 * Builder takes the ApplicationComponent, the private constructor runs initialize() once, and each
 * inject method passes its service to one prebuilt MembersInjector. initialize() first wraps
 * parent accessors as Factory adapters, then composes them into factories for a presenter, an
 * action and use cases, and finally into members injectors, so several services share provider
 * instances. Nothing is wrapped in DoubleCheck here, so whether an instance is reused depends on
 * the factories and the parent component.
 */
package com.tallerex.mobile2015.di.component;

import android.content.Context;

import com.tallerex.mobile2015.core.eventbus.EventBus;
import com.tallerex.mobile2015.dispatcher.jobs.DeleteLogsJobService;
import com.tallerex.mobile2015.dispatcher.jobs.DeleteLogsJobServiceMembersInjector;
import com.tallerex.mobile2015.dispatcher.jobs.SyncAllIntentService;
import com.tallerex.mobile2015.dispatcher.jobs.SyncAllIntentServiceInjector;
import com.tallerex.mobile2015.dispatcher.jobs.SyncContactsJobService;
import com.tallerex.mobile2015.dispatcher.jobs.SyncContactsJobServiceInjector;
import com.tallerex.mobile2015.dispatcher.jobs.SyncFavoritesJobService;
import com.tallerex.mobile2015.dispatcher.jobs.SyncFavoritesJobServiceInjector;
import com.tallerex.mobile2015.dispatcher.jobs.SyncForwardingJobService;
import com.tallerex.mobile2015.dispatcher.jobs.SyncForwardingJobServiceInjector;
import com.tallerex.mobile2015.dispatcher.jobs.SyncPresenceIntentService;
import com.tallerex.mobile2015.dispatcher.jobs.SyncPresenceIntentServiceInjector;
import com.tallerex.mobile2015.dispatcher.jobs.SyncPresenceJobService;
import com.tallerex.mobile2015.dispatcher.jobs.SyncPresenceJobServiceInjector;
import com.tallerex.mobile2015.dispatcher.jobs.SyncRecentsJobService;
import com.tallerex.mobile2015.dispatcher.jobs.SyncRecentsJobServiceInjector;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.repository.ContactRepository;
import com.tallerex.mobile2015.repository.DataStore;
import com.tallerex.mobile2015.repository.GroupRepository;
import com.tallerex.mobile2015.repository.PresenceSession;
import com.tallerex.mobile2015.repository.VoicemailService;
import com.tallerex.mobile2015.rx.SchedulerProvider;
import com.tallerex.mobile2015.contacts.DeleteContactsAction;
import com.tallerex.mobile2015.contacts.DeleteContactsActionFactory;
import com.tallerex.mobile2015.e.e.favorites.SyncFavoritesUseCase;
import com.tallerex.mobile2015.e.e.favorites.SyncFavoritesUseCaseFactory;
import com.tallerex.mobile2015.e.e.forwarding.SyncForwardingUseCase;
import com.tallerex.mobile2015.e.e.forwarding.SyncForwardingUseCaseFactory;
import com.tallerex.mobile2015.presence.RestPresencePresenter;
import com.tallerex.mobile2015.presence.RestPresencePresenter_Factory;
import com.tallerex.mobile2015.recents.SyncRecentsRequest;
import com.tallerex.mobile2015.recents.SyncRecentsRequestFactory;
import com.tallerex.mobile2015.dialing.LogReporter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JobServicesComponent implements JobServicesInjector {
  /**
   * Supplies an rx Provider of DataStore. The presenter, forwarding and recents factories all take
   * it, so it is assigned first.
   */
  private Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> repositoryProvider;

  /**
   * Holds ContactRepository, which both the presence presenter and the delete-contacts action
   * read.
   */
  private Provider<ContactRepository> presenceProvider;

  private Provider<AccountSettings> sessionProvider;

  /**
   * Holds SchedulerProvider and goes into each of the five composed factories, so they all draw
   * schedulers from one source.
   */
  private Provider<SchedulerProvider> contactsProvider;

  private Provider<PresenceSession> settingsProvider;

  /**
   * One presenter factory backs two injectors: the presence intent service and the presence job
   * service.
   */
  private Provider<RestPresencePresenter> syncUseCaseProvider;

  private MembersInjector<SyncPresenceIntentService> presenceServiceInjector;

  private Provider<VoicemailService> callLogProvider;

  /**
   * Holds EventBus. Five injectors take it, but neither presence injector nor the delete-logs
   * injector does.
   */
  private Provider<EventBus> networkProvider;

  private Provider<DeleteContactsAction> syncResultProvider;

  private Provider<GroupRepository> favoritesProvider;

  private Provider<SyncFavoritesUseCase> conversationProvider;

  private Provider<SyncForwardingUseCase> forwardingProvider;

  private Provider<SyncRecentsRequest> recentsProvider;

  private MembersInjector<SyncAllIntentService> allServicesInjector;

  private MembersInjector<SyncPresenceJobService> presenceJobInjector;

  private MembersInjector<SyncContactsJobService> contactsJobInjector;

  private MembersInjector<SyncFavoritesJobService> favoritesJobInjector;

  private MembersInjector<SyncRecentsJobService> recentsJobInjector;

  private MembersInjector<SyncForwardingJobService> forwardingJobInjector;

  private Provider<LogReporter> appSettingsProvider;

  private Provider<Context> contextProvider;

  private MembersInjector<DeleteLogsJobService> deleteLogsJobInjector;

  /**
   * Returns a new Builder on each call. Builder's constructor is private, so this is the way in
   * from outside.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Everything is created eagerly here, before any inject method can run.
   */
  private JobServicesComponent(Builder builder) {  
    initialize(builder);
  }

  /**
   * Order matters here. Java passes each field's current value, so a field assigned after its
   * first use would hand null to that create() call.
   */
  private void initialize(final Builder builder) {  
    this.repositoryProvider = new AppResultFactory(this, builder);
    this.presenceProvider = new AppEntityFactory(this, builder);
    this.sessionProvider = new AppInfoFactory(this, builder);
    this.contactsProvider = new AppResultHandleFactory(this, builder);
    this.settingsProvider = new AppAccountFactory(this, builder);
    // noOp() means the presenter receives no member injection after its constructor runs. The same
    // holds for the action, favorites, forwarding and recents factories below.
    this.syncUseCaseProvider =
        RestPresencePresenter_Factory.create(MembersInjectors.noOp(), repositoryProvider, presenceProvider, sessionProvider, contactsProvider, settingsProvider);
    this.presenceServiceInjector =
        SyncPresenceIntentServiceInjector.create(syncUseCaseProvider);
    // Holds VoicemailService, which is passed to the recents factory and to the all-services and
    // recents-job injectors.
    this.callLogProvider = new AppKeyFactory(this, builder);
    this.networkProvider = new AppDialogFactory(this, builder);
    this.syncResultProvider =
        DeleteContactsActionFactory.create(MembersInjectors.noOp(), presenceProvider, contactsProvider);
    this.favoritesProvider = new AppFeatureFactory(this, builder);
    this.conversationProvider =
        SyncFavoritesUseCaseFactory.create(MembersInjectors.noOp(), favoritesProvider, contactsProvider);
    this.forwardingProvider =
        SyncForwardingUseCaseFactory.create(MembersInjectors.noOp(), repositoryProvider, sessionProvider, contactsProvider);
    this.recentsProvider =
        SyncRecentsRequestFactory.create(MembersInjectors.noOp(), repositoryProvider, callLogProvider, contactsProvider);
    // Takes seven providers, including the composed action and the favorites, forwarding and
    // recents factories, so it must follow all four.
    this.allServicesInjector =
        SyncAllIntentServiceInjector.create(sessionProvider, callLogProvider, networkProvider, syncResultProvider, conversationProvider, forwardingProvider, recentsProvider);
    this.presenceJobInjector =
        SyncPresenceJobServiceInjector.create(syncUseCaseProvider);
    this.contactsJobInjector =
        SyncContactsJobServiceInjector.create(sessionProvider, syncResultProvider, networkProvider);
    this.favoritesJobInjector =
        SyncFavoritesJobServiceInjector.create(conversationProvider, networkProvider, sessionProvider);
    this.recentsJobInjector =
        SyncRecentsJobServiceInjector.create(networkProvider, recentsProvider, callLogProvider);
    this.forwardingJobInjector =
        SyncForwardingJobServiceInjector.create(networkProvider, forwardingProvider);
    // Only the delete-logs injector uses these two providers.
    this.appSettingsProvider = new AppUserInfoFactory(this, builder);
    this.contextProvider = new ContextProvider(this, builder);
    this.deleteLogsJobInjector =
        DeleteLogsJobServiceMembersInjector.create(appSettingsProvider, contextProvider);
  }

  /**
   * Each inject method delegates to one injector built in the constructor, so none is null by the
   * time it is called.
   */
  @Override
  public void injectPresenceIntentService(SyncPresenceIntentService syncPresenceJobService) {
    presenceServiceInjector.injectMembers(syncPresenceJobService);
  }

  @Override
  public void injectAllIntentService(SyncAllIntentService newSyncJobService) {
    allServicesInjector.injectMembers(newSyncJobService);
  }

  @Override
  public void injectPresenceJobService(SyncPresenceJobService syncPresenceJobService) {
    presenceJobInjector.injectMembers(syncPresenceJobService);
  }

  @Override
  public void injectContactsJobService(SyncContactsJobService syncContactsJobService) {
    contactsJobInjector.injectMembers(syncContactsJobService);
  }

  @Override
  public void injectFavoritesJobService(SyncFavoritesJobService syncFavoritesJobService) {
    favoritesJobInjector.injectMembers(syncFavoritesJobService);
  }

  @Override
  public void injectRecentsJobService(SyncRecentsJobService syncRecentsJobService) {
    recentsJobInjector.injectMembers(syncRecentsJobService);
  }

  @Override
  public void injectForwardingJobService(SyncForwardingJobService syncForwardingJobService) {
    forwardingJobInjector.injectMembers(syncForwardingJobService);
  }

  @Override
  public void injectDeleteLogsJobService(DeleteLogsJobService deleteLogsJobService) {
    deleteLogsJobInjector.injectMembers(deleteLogsJobService);
  }

  /**
   * build() validates before constructing, so no component exists without a parent.
   */
  public static final class Builder {
    /**
     * Package-visible and null until setModule() runs.
     */
    ApplicationComponent module;
  
    private Builder() {
      
    }
  
    public JobServicesInjector build() {
      // Catches the case where setModule() was never called. A null argument fails earlier, inside
      // setModule().
      if (module == null) {
        // The message names the missing ApplicationComponent type by its canonical name.
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new JobServicesComponent(this);
    }
  
    public Builder setModule(ApplicationComponent module) {
      // checkNotNull throws NullPointerException on null, so this field is either unset or
      // non-null.
      this.module = Preconditions.checkNotNull(module);
      // Returns this builder, so setModule(...) and build() can be chained.
      return this;
    }
  }
}
