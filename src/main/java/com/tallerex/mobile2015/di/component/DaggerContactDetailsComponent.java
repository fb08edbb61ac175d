/*
 * Builds and holds the dependency graph behind the contact details screen and fills the fields of
 * its activity and fragment. A caller gets a ContactDetailsBuilder from builder(), sets the
 * ActivityModule and the ApplicationComponent, and calls build(); the constructor runs initialize
 * once, which creates every provider in an order where each is assigned before anything that
 * consumes it. Adapter classes built with this component and the builder bridge the
 * application-level objects, while module factories build the feature objects on top of them. The
 * two inject methods only delegate to members injectors created in initialize, so they can be
 * called any number of times after build.
 */
package com.tallerex.mobile2015.di.component;

import android.app.Activity;
import android.content.Context;

import com.tallerex.mobile2015.activities.ContactDetailsActivity;
import com.tallerex.mobile2015.activities.ContactDetailsActivityMembersInjector;
import com.tallerex.mobile2015.core.eventbus.EventBus;
import com.tallerex.mobile2015.di.factory2.ActivityModule;
import com.tallerex.mobile2015.di.factory2.ActivityProvider;
import com.tallerex.mobile2015.di.factory2.CallListFactory;
import com.tallerex.mobile2015.di.factory2.EventHandlerFactory;
import com.tallerex.mobile2015.di.factory2.FeatureModule;
import com.tallerex.mobile2015.di.factory2.ProvidesLoaderFactory;
import com.tallerex.mobile2015.di.factory2.ProvidesManagerFactory;
import com.tallerex.mobile2015.di.factory2.ProvidesPresenterFactory;
import com.tallerex.mobile2015.di.factory2.ProvidesQueryFactory;
import com.tallerex.mobile2015.di.factory2.ProvidesScreenFactory;
import com.tallerex.mobile2015.di.factory2.ProvidesServiceFactory;
import com.tallerex.mobile2015.di.factory2.SessionFactory2;
import com.tallerex.mobile2015.dialing.BrandLogoProvider;
import com.tallerex.mobile2015.dialing.CallStarter;
import com.tallerex.mobile2015.dialing.RingtonePlayer;
import com.tallerex.mobile2015.calls.RecentCall;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.helper.ViewModelMapper;
import com.tallerex.mobile2015.repository.ConnectionMonitor;
import com.tallerex.mobile2015.repository.ContactRepository;
import com.tallerex.mobile2015.repository.GroupRepository;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.repository.SettingsStore;
import com.tallerex.mobile2015.repository.SipService;
import com.tallerex.mobile2015.repository.VoicemailService;
import com.tallerex.mobile2015.rx.SchedulerProvider;
import com.tallerex.mobile2015.contacts.ContactCreator;
import com.tallerex.mobile2015.contacts.ContactEditor;
import com.tallerex.mobile2015.e.e.favorites.FavoritesListUseCase;
import com.tallerex.mobile2015.recents.RecentIdsCommand;
import com.tallerex.mobile2015.recents.RecentsViewModelHolder;
import com.tallerex.mobile2015.fragments.ContactDetailsFragment;
import com.tallerex.mobile2015.fragments.ContactDetailsFragmentMembersInjector;
import com.tallerex.mobile2015.model.ContactDetailsViewModel;
import com.tallerex.mobile2015.m.contactdetails.ContactDetailsPresenter;

import java.util.List;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

/**
 * Providers are kept in fields because later providers and both members injectors are built from
 * them; the graph lives as long as whoever keeps the injector returned by build.
 */
public final class DaggerContactDetailsComponent implements ContactDetailsMembersInjector {
  private Provider<BrandLogoProvider> brandLogoProvider;

  private Provider<AccountSettings> accountSettingsProvider;

  private Provider<SettingsStore> settingsStoreProvider;

  private Provider<PresenceManager> presenceManagerProvider;

  private MembersInjector<ContactDetailsActivity> contactDetailsActivityMembersInjector;

  private Provider<Activity> activityProvider;

  private Provider<SchedulerProvider> schedulerProvider;

  private Provider<VoicemailService> voicemailServiceProvider;

  private Provider<RecentIdsCommand> recentIdsCommandProvider;

  private Provider<ContactRepository> contactRepositoryProvider;

  private Provider<Context> contextProvider;

  /**
   * Two view model mappers share the ContactDetailsViewModel type: this one is typed over a single
   * Contact, the one below over a List of RecentCall.
   */
  private Provider<ViewModelMapper<ContactDetailsViewModel, Contact>>
      contactViewModelMapperProvider;

  private Provider<ContactEditor> contactEditorProvider;

  private Provider<GroupRepository> groupRepositoryProvider;

  private Provider<FavoritesListUseCase> favoritesListUseCaseProvider;

  private Provider<ViewModelMapper<ContactDetailsViewModel, List<RecentCall>>>
      recentCallViewModelMapperProvider;

  private Provider<RecentsViewModelHolder> recentsViewModelHolderProvider;

  private Provider<RingtonePlayer> ringtonePlayerProvider;

  private Provider<ConnectionMonitor> connectionMonitorProvider;

  private Provider<SipService> sipServiceProvider;

  private Provider<CallStarter> callStarterProvider;

  private Provider<EventBus> eventBusProvider;

  private Provider<ContactCreator> contactCreatorProvider;

  private Provider<ContactDetailsPresenter> contactDetailsPresenterProvider;

  private MembersInjector<ContactDetailsFragment> contactDetailsFragmentMembersInjector;

  /**
   * Private, so instances come only from ContactDetailsBuilder.build after its checks pass.
   */
  private DaggerContactDetailsComponent(ContactDetailsBuilder builder) {
    initialize(builder);
  }

  public static ContactDetailsBuilder builder() {
    return new ContactDetailsBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ContactDetailsBuilder builder) {
    // Bridge adapters take this component and the builder; they come first because the activity
    // injector just below needs all four.
    this.brandLogoProvider = new ContactDetailsProfileFactory(this, builder);

    this.accountSettingsProvider = new ContactDetailsSettingsProviderFactory(this, builder);

    this.settingsStoreProvider = new ContactDetailsCallFactory(this, builder);

    this.presenceManagerProvider = new ContactDetailsFormatFactory(this, builder);

    this.contactDetailsActivityMembersInjector =
        ContactDetailsActivityMembersInjector.create(
            brandLogoProvider,
            accountSettingsProvider,
            settingsStoreProvider,
            presenceManagerProvider);

    // DoubleCheck memoizes the first Activity it gets, so the presenter factory and the fragment
    // injector share one Activity per component instance.
    this.activityProvider =
        DoubleCheck.provider(ActivityProvider.create(builder.activityModule));

    this.schedulerProvider = new ContactRepositoryProvider(this, builder);

    this.voicemailServiceProvider = new FavoritesListProvider(this, builder);

    // Built from the activity module rather than the feature module, and left unmemoized.
    this.recentIdsCommandProvider =
        ProvidesManagerFactory.create(
            builder.activityModule, schedulerProvider, voicemailServiceProvider);

    this.contactRepositoryProvider = new ForwardingRulesProvider(this, builder);

    this.contextProvider = new ContextProvider2(this, builder);

    // Created before contactEditorProvider because that factory receives this field's current
    // value; assigning it afterwards would hand the factory null.
    this.contactViewModelMapperProvider =
        ProvidesLoaderFactory.create(
            builder.featureModule, accountSettingsProvider, contextProvider);

    this.contactEditorProvider =
        SessionFactory2.create(
            builder.featureModule,
            schedulerProvider,
            contactRepositoryProvider,
            contactViewModelMapperProvider,
            contextProvider);

    this.groupRepositoryProvider = new SearchProvider(this, builder);

    this.favoritesListUseCaseProvider =
        ProvidesServiceFactory.create(
            builder.featureModule, groupRepositoryProvider, schedulerProvider);

    this.recentCallViewModelMapperProvider =
        ProvidesQueryFactory.create(builder.featureModule, contextProvider);

    // Needs recentCallViewModelMapperProvider from the step above, so the two must stay in this
    // order.
    this.recentsViewModelHolderProvider =
        CallListFactory.create(
            builder.featureModule,
            schedulerProvider,
            voicemailServiceProvider,
            recentCallViewModelMapperProvider);

    this.ringtonePlayerProvider = new DeviceProvider(this, builder);

    this.connectionMonitorProvider = new ContactDetailsSettingsFactory(this, builder);

    this.sipServiceProvider = new ContactDetailsPreferencesFactory(this, builder);

    // The call starter combines the connection monitor, account settings and SIP service adapters
    // created just above.
    this.callStarterProvider =
        ProvidesPresenterFactory.create(
            builder.featureModule,
            connectionMonitorProvider,
            accountSettingsProvider,
            sipServiceProvider);

    this.eventBusProvider = new ContactDetailsDialogFactory(this, builder);

    this.contactCreatorProvider =
        EventHandlerFactory.create(builder.featureModule, schedulerProvider, contactRepositoryProvider);

    // Assembled last among the providers because it consumes nine of them; of the providers built
    // here, only the Activity is memoized.
    this.contactDetailsPresenterProvider =
        ProvidesScreenFactory.create(
            builder.featureModule,
            activityProvider,
            recentIdsCommandProvider,
            contactEditorProvider,
            favoritesListUseCaseProvider,
            recentsViewModelHolderProvider,

            ringtonePlayerProvider,
            callStarterProvider,
            eventBusProvider,
            contactCreatorProvider);

    // The fragment receives the presenter provider and the same memoized Activity provider the
    // presenter was built with.
    this.contactDetailsFragmentMembersInjector =
        ContactDetailsFragmentMembersInjector.create(contactDetailsPresenterProvider, activityProvider);
  }

  @Override
  public void injectContactDetailsActivity(final ContactDetailsActivity contactDetailsActivity) {
    contactDetailsActivityMembersInjector.injectMembers(contactDetailsActivity);
  }

  @Override
  public void injectContactDetailsFragment(final ContactDetailsFragment contactDetailsFragment) {
    contactDetailsFragmentMembersInjector.injectMembers(contactDetailsFragment);
  }

  /**
   * Collects the modules and the parent component; each build call creates a separate component
   * from the same fields.
   */
  public static final class ContactDetailsBuilder {
    private ActivityModule activityModule;

    private FeatureModule featureModule;

    /**
     * Package-private, so classes in this package that receive the builder can read the parent
     * component from it.
     */
    ApplicationComponent applicationComponent;

    private ContactDetailsBuilder() {}

    /**
     * Checks run in field order: with nothing set, the call fails naming ActivityModule before the
     * missing ApplicationComponent is reported.
     */
    public ContactDetailsMembersInjector build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (featureModule == null) {
        // No setter exists for the feature module here, so the first build creates a default
        // FeatureModule and later builds on the same builder reuse it.
        this.featureModule = new FeatureModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerContactDetailsComponent(this);
    }

    /**
     * Stores the ActivityModule; checkNotNull throws NullPointerException on null, so a null
     * module fails at the setter rather than at build.
     */
    public ContactDetailsBuilder setAppModule(ActivityModule appModule) {
      this.activityModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Same null rejection as the module setter; build still fails if this is never called.
     */
    public ContactDetailsBuilder setApplicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
