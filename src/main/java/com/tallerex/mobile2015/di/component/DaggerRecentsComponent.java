/*
 * Builds the dependency graph for the main activity and five fragments: recents, contacts mode,
 * dialpad more, favorites and more. A RecentsBuilder must receive the ActivityViewModule, the
 * ActivityModule and the ApplicationComponent, while the repository, service and request modules
 * are filled in with defaults. initialize then creates adapters for application-level objects
 * first, the activity injector next, and each fragment's chain after that, assigning every
 * provider before it is passed to a factory. Objects that several chains share, such as the
 * Activity, the contact details navigator and the scheduler, come from one field each, and nine of
 * them are memoized with DoubleCheck so one instance serves the whole component.
 */
package com.tallerex.mobile2015.di.component;

import android.app.Activity;
import android.content.Context;

import com.tallerex.mobile2015.activities.SwyxActivity;
import com.tallerex.mobile2015.activities.SwyxActivityMembersInjector;
import com.tallerex.mobile2015.adapters.DialPadMoreContactsAdapter;
import com.tallerex.mobile2015.logging.LogToggle;
import com.tallerex.mobile2015.core.eventbus.EventBus;
import com.tallerex.mobile2015.data.repository.CloudStateStore;
import com.tallerex.mobile2015.di.factory2.ActivityModule;
import com.tallerex.mobile2015.di.factory2.ActivityProvider;
import com.tallerex.mobile2015.di.factory2.ActivityViewFactory;
import com.tallerex.mobile2015.di.factory2.ActivityViewModule;
import com.tallerex.mobile2015.di.factory2.ChatAdapterFactory;
import com.tallerex.mobile2015.di.factory2.ContactListFactory2;
import com.tallerex.mobile2015.di.factory2.ControllerFactory;
import com.tallerex.mobile2015.di.factory2.DialPadMoreContactsAdapterFactory;
import com.tallerex.mobile2015.di.factory2.ItemListFactory;
import com.tallerex.mobile2015.di.factory2.ItemListFactory2;
import com.tallerex.mobile2015.di.factory2.LoaderFactory;
import com.tallerex.mobile2015.di.factory2.PresenterBindingFactory;
import com.tallerex.mobile2015.di.factory2.ProvidesCollectionFactory;
import com.tallerex.mobile2015.di.factory2.ProvidesHelperFactory;
import com.tallerex.mobile2015.di.factory2.ProvidesListFactory;
import com.tallerex.mobile2015.di.factory2.ProvidesManagerFactory;
import com.tallerex.mobile2015.di.factory2.RepositoryModule;
import com.tallerex.mobile2015.di.factory2.RequestHandlerFactory;
import com.tallerex.mobile2015.di.factory2.RequestModule;
import com.tallerex.mobile2015.di.factory2.ServiceFactory;
import com.tallerex.mobile2015.di.factory2.ServiceModule3;
import com.tallerex.mobile2015.dialing.BrandLogoProvider;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.ContactFilter;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.helper.BrandingManager;
import com.tallerex.mobile2015.helper.Converter;
import com.tallerex.mobile2015.helper.ViewModelMapper;
import com.tallerex.mobile2015.repository.ConnectionMonitor;
import com.tallerex.mobile2015.repository.ContactRepository;
import com.tallerex.mobile2015.repository.DataStore;
import com.tallerex.mobile2015.repository.GroupRepository;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.repository.PresenceSession;
import com.tallerex.mobile2015.repository.SettingsStore;
import com.tallerex.mobile2015.repository.SipService;
import com.tallerex.mobile2015.repository.VoicemailService;
import com.tallerex.mobile2015.rx.BaseRequest;
import com.tallerex.mobile2015.rx.SchedulerProvider;
import com.tallerex.mobile2015.contacts.ContactListLoader;
import com.tallerex.mobile2015.contacts.ContactLookup;
import com.tallerex.mobile2015.contacts.ContactSearch;
import com.tallerex.mobile2015.contacts.ContactsViewModelAction;
import com.tallerex.mobile2015.e.e.favorites.ViewModelUseCase;
import com.tallerex.mobile2015.presence.ContactListPresenter;
import com.tallerex.mobile2015.recents.RecentIdsCommand;
import com.tallerex.mobile2015.recents.RecentsViewModelLoader;
import com.tallerex.mobile2015.recents.RemoveRecentsRequest;
import com.tallerex.mobile2015.fragments.ConfigurableFragmentMembersInjector;
import com.tallerex.mobile2015.fragments.ContactsModeFragment;
import com.tallerex.mobile2015.fragments.DialpadMoreFragment;
import com.tallerex.mobile2015.fragments.DialpadMoreFragmentMembersInjector;
import com.tallerex.mobile2015.fragments.FavoritesFragmentMembersInjector2;
import com.tallerex.mobile2015.fragments.InjectedFavoritesFragment;
import com.tallerex.mobile2015.fragments.MoreFragment;
import com.tallerex.mobile2015.fragments.MoreFragmentMembersInjector;
import com.tallerex.mobile2015.fragments.RecentsFragment;
import com.tallerex.mobile2015.fragments.RecentsFragmentMembersInjector;
import com.tallerex.mobile2015.model.ContactsViewModel;
import com.tallerex.mobile2015.model.FavoritesViewModel;
import com.tallerex.mobile2015.presenter2.ContactsPresenter;
import com.tallerex.mobile2015.presenter2.ContactsPresenter_Factory;
import com.tallerex.mobile2015.contacts.details.ContactActionListener;
import com.tallerex.mobile2015.dialpad.DialpadPresenter;
import com.tallerex.mobile2015.dialpad.DialpadPresenterFactory;
import com.tallerex.mobile2015.favorites.FavoritesPresenter;
import com.tallerex.mobile2015.favorites.FavoritesPresenterFactory;
import com.tallerex.mobile2015.contact.details.ContactDetailsNavigator;
import com.tallerex.mobile2015.recents2.RecentCallsPresenter;
import com.tallerex.mobile2015.recents2.RecentCallsPresenterFactory;
import com.tallerex.mobile2015.calls.recent.RecentCall;
import com.tallerex.mobile2015.calls.recent.RecentCallsMapper;
import com.tallerex.mobile2015.calls.recent.RecentCallsMapperFactory;
import com.tallerex.mobile2015.favorites.mapper.FavoriteListMapper;

import java.util.List;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

/**
 * Implements SwyxActivityInjector; each of its six inject methods hands the target to a members
 * injector built once in initialize.
 */
public final class DaggerRecentsComponent implements SwyxActivityInjector {
  private Provider<BrandLogoProvider> brandLogoProvider;

  private Provider<AccountSettings> accountSettingsProvider;

  private Provider<SettingsStore> settingsStoreProvider;

  private Provider<PresenceManager> presenceManagerProvider;

  private Provider<BrandingManager> brandingManagerProvider;

  private Provider<ContactRepository> contactRepositoryProvider;

  private Provider<VoicemailService> voicemailServiceProvider;

  private Provider<SipService> sipServiceProvider;

  private Provider<PresenceSession> presenceSessionProvider;

  private Provider<BaseRequest> baseRequestProvider;

  private Provider<LogToggle> logToggleProvider;

  private Provider<ContactDetailsNavigator> contactDetailsNavigatorProvider;

  /**
   * Written with the full package name because Provider alone means javax.inject.Provider in this
   * file; the field yields the app's rx Provider of DataStore, not a DataStore.
   */
  private Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> dataStoreProvider;

  private Provider<CloudStateStore> cloudStateStoreProvider;

  private MembersInjector<SwyxActivity> swyxActivityMembersInjector;

  private Provider<SchedulerProvider> schedulerProvider;

  private Provider<RemoveRecentsRequest> removeRecentsRequestProvider;

  private Provider<RecentIdsCommand> recentIdsCommandProvider;

  private Provider<ContactLookup> contactLookupProvider;

  private Provider<Context> contextProvider;

  private Provider<RecentCallsMapper> recentCallsMapperProvider;

  /**
   * This loader and the presenter below are both parameterised over a List of RecentCall and are
   * built from identical inputs.
   */
  private Provider<RecentsViewModelLoader<List<RecentCall>>>
      recentsViewModelLoaderProvider;

  private Provider<ContactListPresenter<List<RecentCall>>>
      contactListPresenterProvider;

  private Provider<ConnectionMonitor> connectionMonitorProvider;

  private Provider<EventBus> eventBusProvider;

  private Provider<RecentCallsPresenter> recentCallsPresenterProvider;

  private MembersInjector<RecentsFragment> recentsFragmentMembersInjector;

  private Provider<Activity> activityProvider;

  private Provider<ContactActionListener>
      contactActionListenerProvider;

  private Provider<Converter<ContactFilter, ContactsViewModel>> contactFilterConverterProvider;

  private Provider<ViewModelMapper<ContactsViewModel, List<Contact>>>
      contactsViewModelMapperProvider;

  private Provider<ContactsViewModelAction<ContactsViewModel>>
      contactsViewModelActionProvider;

  private Provider<ContactsPresenter> contactsPresenterProvider;

  private MembersInjector<ContactsModeFragment> contactsModeFragmentMembersInjector;

  private Provider<DialPadMoreContactsAdapter> dialPadMoreContactsAdapterProvider;

  private Provider<ContactSearch> contactSearchProvider;

  private Provider<DialpadPresenter> dialpadPresenterProvider;

  private MembersInjector<DialpadMoreFragment> dialpadMoreFragmentMembersInjector;

  private Provider<GroupRepository> groupRepositoryProvider;

  private Provider<FavoriteListMapper> favoriteListMapperProvider;

  private Provider<ViewModelUseCase<FavoritesViewModel>>
      favoritesViewModelUseCaseProvider;

  private Provider<FavoritesPresenter> favoritesPresenterProvider;

  private MembersInjector<InjectedFavoritesFragment> injectedFavoritesFragmentMembersInjector;

  private Provider<ContactListLoader> contactListLoaderProvider;

  private MembersInjector<MoreFragment> moreFragmentMembersInjector;

  /**
   * Private, so instances come only from RecentsBuilder.build once its checks have passed.
   */
  private DaggerRecentsComponent(RecentsBuilder builder) {
    initialize(builder);
  }

  /**
   * Each call returns a new, empty builder.
   */
  public static RecentsBuilder builder() {
    return new RecentsBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final RecentsBuilder builder) {

    // Bridge adapters over the parent component come first; the activity injector below takes
    // these and the three providers that follow them, so all must exist before it is created.
    this.brandLogoProvider = new RecentsProfileFactory(this, builder);

    this.accountSettingsProvider = new SyncStateProvider(this, builder);

    this.settingsStoreProvider = new ChatHistoryProvider(this, builder);

    this.presenceManagerProvider = new CallStateProvider(this, builder);

    this.brandingManagerProvider = new SettingsProvider(this, builder);

    this.contactRepositoryProvider = new ForwardingProvider(this, builder);

    this.voicemailServiceProvider = new RecentsListProvider(this, builder);

    this.sipServiceProvider = new DialerProvider(this, builder);

    // ComponentProviderPresenceSession reads builder.applicationComponent in its constructor,
    // which build has already checked for null.
    this.presenceSessionProvider = new ComponentProviderPresenceSession(this, builder);

    this.baseRequestProvider = new SettingsUseCaseProvider(this, builder);

    this.logToggleProvider = new AccountProvider(this, builder);

    // Memoized so that the activity injector and contactActionListenerProvider, both built from
    // this field, share one navigator.
    this.contactDetailsNavigatorProvider =
        DoubleCheck.provider(ActivityViewFactory.create(builder.activityViewModule));

    // Consumed by the activity injector, the remove-recents loader and the more fragment's list
    // loader.
    this.dataStoreProvider = new RecentsResultFactory(this, builder);

    this.cloudStateStoreProvider = new RecentsRepositoryFactory(this, builder);

    // Receives fourteen providers rather than the objects themselves; the scheduler and everything
    // created after it are not among the activity's dependencies.
    this.swyxActivityMembersInjector =
        SwyxActivityMembersInjector.create(
            brandLogoProvider,
            accountSettingsProvider,
            settingsStoreProvider,
            presenceManagerProvider,
            brandingManagerProvider,
            contactRepositoryProvider,
            voicemailServiceProvider,
            sipServiceProvider,
            presenceSessionProvider,
            baseRequestProvider,
            logToggleProvider,
            contactDetailsNavigatorProvider,
            dataStoreProvider,
            cloudStateStoreProvider);

    // Created only after the activity injector, which does not take it; every fragment chain below
    // depends on it.
    this.schedulerProvider = new RecentsResultHandleFactory(this, builder);

    // DoubleCheck caches the first request created, so every later get() through this field
    // returns that same object.
    this.removeRecentsRequestProvider =
        DoubleCheck.provider(
            LoaderFactory.create(
                builder.appModule, dataStoreProvider, schedulerProvider, voicemailServiceProvider));

    // Uses the same ActivityModule, scheduler and voicemail service as the step above but is not
    // memoized.
    this.recentIdsCommandProvider =
        ProvidesManagerFactory.create(
            builder.appModule, schedulerProvider, voicemailServiceProvider);

    // Memoized contact lookup over the scheduler, contact repository and account settings;
    // contactSearchProvider below is built from the same four inputs through another factory.
    this.contactLookupProvider =
        DoubleCheck.provider(
            ProvidesHelperFactory.create(
                builder.appModule, schedulerProvider, contactRepositoryProvider, accountSettingsProvider));

    this.contextProvider = new RecentsContextFactory(this, builder);

    // Not memoized; both the view model loader and the contact list presenter below receive this
    // provider.
    this.recentCallsMapperProvider =
        RecentCallsMapperFactory.create(
            accountSettingsProvider, contactRepositoryProvider, contextProvider);

    this.recentsViewModelLoaderProvider =
        DoubleCheck.provider(
            ProvidesCollectionFactory.create(
                builder.appModule, schedulerProvider, voicemailServiceProvider, recentCallsMapperProvider));

    // Same four inputs as the loader above, through ProvidesListFactory; each of the two is
    // memoized separately.
    this.contactListPresenterProvider =
        DoubleCheck.provider(
            ProvidesListFactory.create(
                builder.appModule, schedulerProvider, voicemailServiceProvider, recentCallsMapperProvider));

    this.connectionMonitorProvider = new RecentsHandleFactory(this, builder);

    this.eventBusProvider = new RecentsDialogFactory(this, builder);

    // The recents presenter takes ten providers and is not memoized here; it cannot use the
    // Activity, which is created only afterwards.
    this.recentCallsPresenterProvider =
        RecentCallsPresenterFactory.create(
            removeRecentsRequestProvider,
            recentIdsCommandProvider,
            contactLookupProvider,
            recentsViewModelLoaderProvider,
            contactListPresenterProvider,
            connectionMonitorProvider,
            sipServiceProvider,
            accountSettingsProvider,
            voicemailServiceProvider,
            eventBusProvider);

    this.recentsFragmentMembersInjector =
        RecentsFragmentMembersInjector.create(recentCallsPresenterProvider);

    // One Activity per component, shared by the contacts, dialpad and favorites presenters and by
    // the favorites and more fragment injectors.
    this.activityProvider =
        DoubleCheck.provider(ActivityProvider.create(builder.appModule));

    // Wraps the shared navigator in a memoized listener for the contacts presenter.
    this.contactActionListenerProvider =
        DoubleCheck.provider(
            PresenterBindingFactory.create(builder.activityViewModule, contactDetailsNavigatorProvider));

    // Contacts chain: a filter converter and a view model mapper from the repository module,
    // joined with the scheduler and repository in contactsViewModelActionProvider.
    this.contactFilterConverterProvider =
        ContactListFactory2.create(builder.repositoryModule, accountSettingsProvider);

    this.contactsViewModelMapperProvider =
        ItemListFactory2.create(
            builder.repositoryModule, contextProvider, accountSettingsProvider);

    this.contactsViewModelActionProvider =
        ItemListFactory.create(
            builder.repositoryModule,
            schedulerProvider,
            contactRepositoryProvider,
            contactFilterConverterProvider,
            contactsViewModelMapperProvider,
            accountSettingsProvider);

    // Unlike the recents, dialpad and favorites presenters, this one takes no connection monitor
    // or SIP service.
    this.contactsPresenterProvider =
        ContactsPresenter_Factory.create(
            activityProvider,
            contactActionListenerProvider,
            contactsViewModelActionProvider,
            accountSettingsProvider,
            eventBusProvider);

    this.contactsModeFragmentMembersInjector =
        ConfigurableFragmentMembersInjector.create(contactsPresenterProvider);

    // Memoized adapter for the dialpad more fragment, built from the activity module and account
    // settings alone.
    this.dialPadMoreContactsAdapterProvider =
        DoubleCheck.provider(
            DialPadMoreContactsAdapterFactory.create(
                builder.appModule, accountSettingsProvider));

    this.contactSearchProvider =
        DoubleCheck.provider(
            ServiceFactory.create(
                builder.appModule, schedulerProvider, contactRepositoryProvider, accountSettingsProvider));

    // Searches through the memoized contactSearchProvider and uses the same fields as the
    // favorites presenter for the Activity, connection monitor, SIP service and event bus.
    this.dialpadPresenterProvider =
        DialpadPresenterFactory.create(
            activityProvider,
            contactSearchProvider,
            accountSettingsProvider,
            connectionMonitorProvider,
            sipServiceProvider,
            eventBusProvider);

    this.dialpadMoreFragmentMembersInjector =
        DialpadMoreFragmentMembersInjector.create(
            dialPadMoreContactsAdapterProvider, dialpadPresenterProvider);

    // Created here because only the favorites chain below uses the group repository.
    this.groupRepositoryProvider = new RecentsFeatureFactory(this, builder);

    // Favorites chain: the service module builds a mapper from context and account settings, then
    // a view model use case from it, the scheduler, group repository and account settings.
    this.favoriteListMapperProvider =
        ChatAdapterFactory.create(builder.serviceModule, contextProvider, accountSettingsProvider);

    this.favoritesViewModelUseCaseProvider =
        ControllerFactory.create(
            builder.serviceModule,
            schedulerProvider,
            groupRepositoryProvider,
            accountSettingsProvider,
            favoriteListMapperProvider);

    // Like the recents presenter it is not memoized, but unlike it this one uses the shared
    // Activity.
    this.favoritesPresenterProvider =
        FavoritesPresenterFactory.create(
            favoritesViewModelUseCaseProvider,
            connectionMonitorProvider,
            accountSettingsProvider,
            sipServiceProvider,
            activityProvider,
            eventBusProvider);

    this.injectedFavoritesFragmentMembersInjector =
        FavoritesFragmentMembersInjector2.create(favoritesPresenterProvider, activityProvider);

    // The request module builds the list loader for the more fragment from the scheduler and the
    // data store provider.
    this.contactListLoaderProvider =
        RequestHandlerFactory.create(builder.requestModule, schedulerProvider, dataStoreProvider);

    this.moreFragmentMembersInjector =
        MoreFragmentMembersInjector.create(
            accountSettingsProvider, activityProvider, contactListLoaderProvider, eventBusProvider);
  }

  /**
   * The six inject methods only delegate to members injectors from initialize, so any of them may
   * be called as soon as build has returned.
   */
  @Override
  public void injectSwyxActivity(final SwyxActivity swyxActivity) {
    swyxActivityMembersInjector.injectMembers(swyxActivity);
  }

  @Override
  public void injectRecentsFragment(final RecentsFragment recentsFragment) {
    recentsFragmentMembersInjector.injectMembers(recentsFragment);
  }

  @Override
  public void injectContactsModeFragment(final ContactsModeFragment contactsModeFragment) {
    contactsModeFragmentMembersInjector.injectMembers(contactsModeFragment);
  }

  @Override
  public void injectDialpadMoreFragment(final DialpadMoreFragment dialpadMoreFragment) {
    dialpadMoreFragmentMembersInjector.injectMembers(dialpadMoreFragment);
  }

  @Override
  public void injectFavoritesFragment(final InjectedFavoritesFragment favoritesFragment) {
    injectedFavoritesFragmentMembersInjector.injectMembers(favoritesFragment);
  }

  @Override
  public void injectMoreFragment(final MoreFragment moreFragment) {
    moreFragmentMembersInjector.injectMembers(moreFragment);
  }

  /**
   * Collects the modules and parent component for build; each successful build creates a separate
   * component with its own memoized instances.
   */
  public static final class RecentsBuilder {
    private ActivityViewModule activityViewModule;

    private ActivityModule appModule;

    private RepositoryModule repositoryModule;

    private ServiceModule3 serviceModule;

    private RequestModule requestModule;

    /**
     * Package-private so ComponentProviderPresenceSession and other classes in this package can
     * read it from the builder.
     */
    ApplicationComponent applicationComponent;

    private RecentsBuilder() {}

    /**
     * The two view modules are checked before the defaults are filled in, and the parent component
     * last; with nothing set, the failure names ActivityViewModule.
     */
    public SwyxActivityInjector build() {
      if (activityViewModule == null) {
        throw new IllegalStateException(ActivityViewModule.class.getCanonicalName() + " must be set");
      }
      // A builder with only the view module set fails here, naming ActivityModule.
      if (appModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (repositoryModule == null) {
        // No setters exist for these three modules here, so they are default instances created by
        // the first build that reaches this point and reused by later builds on the same builder.
        this.repositoryModule = new RepositoryModule();
      }
      if (serviceModule == null) {
        this.serviceModule = new ServiceModule3();
      }
      if (requestModule == null) {
        this.requestModule = new RequestModule();
      }
      // Checked after the defaults are assigned, so a build failing here still leaves the three
      // default modules on the builder.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // Passes the builder itself; initialize reads the module fields and the adapters read the
      // parent component from it.
      return new DaggerRecentsComponent(this);
    }

    /**
     * Null is rejected here with NullPointerException, so build only has to detect a module that
     * was never set.
     */
    public RecentsBuilder setActivityViewModule(ActivityViewModule activityViewModule) {
      this.activityViewModule = Preconditions.checkNotNull(activityViewModule);
      return this;
    }

    /**
     * Stores the ActivityModule used for the Activity, the recents loaders and commands, contact
     * lookup and search, and the dialpad adapter.
     */
    public RecentsBuilder setAppModule(ActivityModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Required: every bridge adapter in initialize is built with this builder, and
     * ComponentProviderPresenceSession reads this field directly.
     */
    public RecentsBuilder setApplicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
