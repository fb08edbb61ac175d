/*
 * Builds the object graph for the contact-choosing screen. ContactsBuilder collects two required
 * activity-level modules and the parent ApplicationComponent, and build() checks them before
 * creating the component. initialize() then assigns one Provider per dependency, in an order where
 * each factory receives providers that are already set. Parent-owned objects come through
 * delegating classes such as ContactContextProvider and MoreServiceProvider, and the list logic
 * comes from RepositoryModule-backed factories. The two inject methods hand an activity or a
 * fragment to the MembersInjector built for it.
 */
package com.tallerex.mobile2015.di.component;

import android.app.Activity;
import android.content.Context;

import com.tallerex.mobile2015.activities.ContactChooseActivity;
import com.tallerex.mobile2015.activities.ContactChooseActivityMembersInjector;
import com.tallerex.mobile2015.di.factory2.ActivityComponentModule;
import com.tallerex.mobile2015.di.factory2.ViewFactory;
import com.tallerex.mobile2015.di.factory2.StoreFactory;
import com.tallerex.mobile2015.di.factory2.BindingFactory;
import com.tallerex.mobile2015.di.factory2.ActivityModule;
import com.tallerex.mobile2015.di.factory2.ActivityProvider;
import com.tallerex.mobile2015.di.factory2.RepositoryModule;
import com.tallerex.mobile2015.di.factory2.ItemListFactory;
import com.tallerex.mobile2015.di.factory2.ContactListFactory2;
import com.tallerex.mobile2015.di.factory2.ItemListFactory2;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.ContactFilter;
import com.tallerex.mobile2015.rx.SchedulerProvider;
import com.tallerex.mobile2015.contacts.ContactsViewModelAction;
import com.tallerex.mobile2015.repository.ContactRepository;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.repository.SettingsStore;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.helper.Converter;
import com.tallerex.mobile2015.helper.ViewModelMapper;
import com.tallerex.mobile2015.core.eventbus.EventBus;
import com.tallerex.mobile2015.fragments.ContactsListFragment;
import com.tallerex.mobile2015.fragments.ContactsListFragment_MembersInjector;
import com.tallerex.mobile2015.model.ContactsViewModel;
import com.tallerex.mobile2015.presenter2.CallScreenPresenter;
import com.tallerex.mobile2015.presenter2.ContactsPresenter;
import com.tallerex.mobile2015.presenter2.ContactsPresenter_Factory;
import com.tallerex.mobile2015.contacts.details.ContactActionHandler;
import com.tallerex.mobile2015.contacts.details.ContactActionListener;
import com.tallerex.mobile2015.dialing.BrandLogoProvider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import java.util.List;

/**
 * Wires ContactChooseActivity and ContactsListFragment. CallScreenPresenter, Activity,
 * ContactActionHandler and its handler are cached per component; everything else is recreated on
 * demand.
 */
public final class ContactChooseComponent implements ContactChooseMembersInjector {
    private Provider<BrandLogoProvider> brandLogoProvider;
    private Provider<AccountSettings> accountSettingsProvider;
    private Provider<SettingsStore> settingsStoreProvider;
    private Provider<PresenceManager> presenceManagerProvider;
    /**
     * Its scope is one component instance, not one activity: a component made by a new builder()
     * call gets its own CallScreenPresenter.
     */
    private Provider<CallScreenPresenter> callScreenPresenterProvider;
    private MembersInjector<ContactChooseActivity> contactChooseActivityMembersInjector;
    private Provider<Activity> activityProvider;
    private Provider<ContactActionHandler> contactSelectionProvider;
    private Provider<ContactActionListener> contactSelectionHandlerProvider;
    private Provider<SchedulerProvider> schedulerProvider;
    private Provider<ContactRepository> contactRepositoryProvider;
    private Provider<Converter<ContactFilter, ContactsViewModel>> converterProvider;
    private Provider<Context> contextProvider;
    private Provider<ViewModelMapper<ContactsViewModel, List<Contact>>> viewModelMapperProvider;
    private Provider<ContactsViewModelAction<ContactsViewModel>> contactsViewModelActionProvider;
    private Provider<EventBus> eventBusProvider;
    /**
     * Not wrapped in DoubleCheck, so this component never holds a ContactsPresenter itself. The
     * Activity and ContactActionListener it receives are the cached ones.
     */
    private Provider<ContactsPresenter> contactsPresenterProvider;
    private MembersInjector<ContactsListFragment> contactsListFragmentMembersInjector;

    /**
     * Setters reject null at once through checkNotNull. build() then checks that each required
     * input was actually set.
     */
    public static final class ContactsBuilder {
        private ActivityComponentModule activityComponentModule;
        private ActivityModule activityModule;
        private RepositoryModule repositoryModule;
        /**
         * Package-private, unlike the module fields, so that delegating providers in this package
         * can read the parent in their constructors.
         */
        ApplicationComponent dependencies;

        private ContactsBuilder() {
        }

        /**
         * Checks run in a fixed order, activityComponentModule, then activityModule, then
         * dependencies, so only the first missing input is reported. For example, a builder on
         * which only setDependencies() was called throws the ActivityComponentModule message.
         */
        public ContactChooseMembersInjector build() {
            if (this.activityComponentModule == null) {
                throw new IllegalStateException(ActivityComponentModule.class.getCanonicalName() + " must be set");
            } else if (this.activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            } else {
                // No setter assigns repositoryModule. The first build() creates a default one,
                // which stays set even if the dependencies check then fails, and a later build()
                // on the same builder reuses it.
                if (this.repositoryModule == null) {
                    this.repositoryModule = new RepositoryModule();
                }
                if (this.dependencies != null) {
                    return new ContactChooseComponent(this);
                }
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
        }

        /**
         * Stores the ActivityModule behind activityProvider. A null argument fails here rather
         * than in build().
         */
        public ContactsBuilder setAppModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        /**
         * This module backs the CallScreenPresenter, ContactActionHandler and
         * ContactActionListener bindings.
         */
        public ContactsBuilder setCaModule(ActivityComponentModule activityComponentModule) {
            this.activityComponentModule = Preconditions.checkNotNull(activityComponentModule);
            return this;
        }

        /**
         * The parent read by delegating providers such as ContactContextProvider,
         * MoreServiceProvider and ContactModelProvider.
         */
        public ContactsBuilder setDependencies(ApplicationComponent applicationComponent) {
            this.dependencies = Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }

    /**
     * Both constructors are private, so this is the only way to start building.
     */
    public static ContactsBuilder builder() {
        return new ContactsBuilder();
    }

    /**
     * Reached only from build(), so the builder is already validated when initialize() reads it.
     */
    private ContactChooseComponent(ContactsBuilder contactsBuilder) {
        initialize(contactsBuilder);
    }

    /**
     * Order matters. Each create(...) call receives the Provider fields as they are at that
     * moment. If accountSettingsProvider were moved below its first use, null would be passed into
     * ContactChooseActivityMembersInjector.
     */
    private void initialize(ContactsBuilder contactsBuilder) {
        this.brandLogoProvider = new ProfileProvider(this, contactsBuilder);
        this.accountSettingsProvider = new ClockProvider(this, contactsBuilder);
        this.settingsStoreProvider = new HelperProvider(this, contactsBuilder);
        this.presenceManagerProvider = new AltStoreProvider(this, contactsBuilder);
        // The first get() calls the ViewFactory provider, and later calls return that same
        // CallScreenPresenter.
        this.callScreenPresenterProvider = DoubleCheck.provider(ViewFactory.create(contactsBuilder.activityComponentModule));
        this.contactChooseActivityMembersInjector = ContactChooseActivityMembersInjector.create(this.brandLogoProvider, this.accountSettingsProvider, this.settingsStoreProvider, this.presenceManagerProvider, this.callScreenPresenterProvider);
        // Cached, so every ContactsPresenter built by this component is given the same Activity
        // from activityModule.
        this.activityProvider = DoubleCheck.provider(ActivityProvider.create(contactsBuilder.activityModule));
        this.contactSelectionProvider = DoubleCheck.provider(StoreFactory.create(contactsBuilder.activityComponentModule));
        // Takes the cached contactSelectionProvider, so the handler works on the one
        // ContactActionHandler this component holds. Both are kept after the first get().
        this.contactSelectionHandlerProvider = DoubleCheck.provider(BindingFactory.create(contactsBuilder.activityComponentModule, this.contactSelectionProvider));
        this.schedulerProvider = new DeviceStateProvider(this, contactsBuilder);
        this.contactRepositoryProvider = new MoreServiceProvider(this, contactsBuilder);
        // Needs only the repository module and account settings. Its only consumer in this
        // component is the view-model action below.
        this.converterProvider = ContactListFactory2.create(contactsBuilder.repositoryModule, this.accountSettingsProvider);
        // Must be set before viewModelMapperProvider, which takes it as an input.
        this.contextProvider = new ContactContextProvider(this, contactsBuilder);
        this.viewModelMapperProvider = ItemListFactory2.create(contactsBuilder.repositoryModule, this.contextProvider, this.accountSettingsProvider);
        // Takes five providers, scheduler, repository, converter, mapper and account settings, so
        // it has to follow the lines that assign the last four.
        this.contactsViewModelActionProvider = ItemListFactory.create(contactsBuilder.repositoryModule, this.schedulerProvider, this.contactRepositoryProvider, this.converterProvider, this.viewModelMapperProvider, this.accountSettingsProvider);
        this.eventBusProvider = new ContactModelProvider(this, contactsBuilder);
        // Mixes the cached Activity and ContactActionListener with the uncached action, settings
        // and event-bus providers.
        this.contactsPresenterProvider = ContactsPresenter_Factory.create(this.activityProvider, this.contactSelectionHandlerProvider, this.contactsViewModelActionProvider, this.accountSettingsProvider, this.eventBusProvider);
        // Comes last because the fragment injector needs the presenter provider, which depends on
        // nearly everything above.
        this.contactsListFragmentMembersInjector = ContactsListFragment_MembersInjector.create(this.contactsPresenterProvider);
    }

    /**
     * Fills the activity from the five providers passed to its injector, including the shared
     * CallScreenPresenter.
     */
    @Override
    public void injectContactChooseActivity(ContactChooseActivity contactChooseActivity) {
        this.contactChooseActivityMembersInjector.injectMembers(contactChooseActivity);
    }

    /**
     * Delegates to the injector that was wired with contactsPresenterProvider.
     */
    @Override
    public void inject(ContactsListFragment contactsListFragment) {
        this.contactsListFragmentMembersInjector.injectMembers(contactsListFragment);
    }
}
