/*
 * Wires the call screen's object graph. The builder collects an ActivityModule and an
 * ApplicationComponent, build validates them, and the private constructor runs initialize.
 * Initialize chains providers drawn from the application component, the two modules and factory
 * classes. The finished providers feed two members injectors, one for CallActivity and one for
 * CallFragment, and the two inject methods hand each target to the matching injector. Some objects
 * are memoized per component with DoubleCheck; the rest keep whatever behaviour their own provider
 * or factory has on each request.
 */
package com.tallerex.mobile2015.di.component;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

import com.tallerex.mobile2015.activities.CallActivity;
import com.tallerex.mobile2015.activities.CallActivityMembersInjector;
import com.tallerex.mobile2015.activities.CallVolumeObserver;
import com.tallerex.mobile2015.di.factory2.ActivityProvider;
import com.tallerex.mobile2015.di.factory2.ActivityModule;
import com.tallerex.mobile2015.di.factory2.CallPresenterFactory;
import com.tallerex.mobile2015.di.factory2.ManagerFactory;
import com.tallerex.mobile2015.di.factory2.ServiceModule2;
import com.tallerex.mobile2015.di.factory2.TimerPresenterFactory;
import com.tallerex.mobile2015.di.factory2.TransportFactory;
import com.tallerex.mobile2015.dialing.BluetoothAudioManager;
import com.tallerex.mobile2015.dialing.ConditionalAction;
import com.tallerex.mobile2015.fragments.CallFragment;
import com.tallerex.mobile2015.fragments.CallFragment_MembersInjector;
import com.tallerex.mobile2015.domain.call.CallStateListener;
import com.tallerex.mobile2015.platform.notification.NotificationPresenter;
import com.tallerex.mobile2015.presenter2.CallPresenter;
import com.tallerex.mobile2015.m.keys.VolumeKeyPresenter;
import com.tallerex.mobile2015.rx.ObservableRequest;
import com.tallerex.mobile2015.rx.SchedulerProvider;
import com.tallerex.mobile2015.model2.CallTracker;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Implements CallMembersInjector, which is also the type build returns, so callers reach only the
 * two inject methods.
 */
public final class CallComponent implements CallMembersInjector {
  /**
   * Every provider field is assigned exactly once, inside initialize, which only the private
   * constructor calls. No other code in this class writes them.
   */
  private Provider<com.tallerex.mobile2015.dialing.BrandLogoProvider> brandLogoProviderProvider;

  private Provider<com.tallerex.mobile2015.helper.AccountSettings> accountSettingsProvider;

  private Provider<com.tallerex.mobile2015.repository.SettingsStore> settingsStoreProvider;

  private Provider<com.tallerex.mobile2015.repository.PresenceManager> presenceManagerProvider;

  private Provider<ConditionalAction> conditionalActionProvider;

  private Provider<CallStateListener> callStateListenerProvider;

  private Provider<VolumeKeyPresenter> volumeKeyPresenterProvider;

  private Provider<CallVolumeObserver> callVolumeObserverProvider;

  private Provider<com.tallerex.mobile2015.repository.SipService> sipServiceProvider;

  /**
   * Despite its name, this field yields a BackgroundExecutor that CallPreferenceStoreProvider
   * fetches from the application component. preferencesReaderProvider likewise yields an
   * ObserveSchedulerSupplier.
   */
  private Provider<com.tallerex.mobile2015.domain.executor.BackgroundExecutor> preferenceStoreProvider;

  private Provider<com.tallerex.mobile2015.domain.executor.ObserveSchedulerSupplier> preferencesReaderProvider;

  private Provider<NotificationPresenter> notificationPresenterProvider;

  private Provider<com.tallerex.mobile2015.rx.Provider<CallTracker>> callTrackerStreamProvider;

  private Provider<BluetoothAudioManager> bluetoothAudioManagerProvider;

  private MembersInjector<CallActivity> callActivityInjector;

  private Provider<SchedulerProvider> schedulerProviderProvider;

  private Provider<ObservableRequest> managerRequestProvider;

  private Provider<ObservableRequest> timerRequestProvider;

  private Provider<com.tallerex.mobile2015.repository.ContactRepository> contactRepositoryProvider;

  private Provider<com.tallerex.mobile2015.repository.VoicemailService> voicemailServiceProvider;

  private Provider<Context> contextProvider;

  private Provider<CallPresenter> callPresenterProvider;

  private Provider<Activity> activityProvider;

  private Provider<AudioManager> audioManagerProvider;

  private MembersInjector<CallFragment> callFragmentInjector;

  /**
   * Private, so Builder.build is the only way to obtain an instance, and only after its checks
   * pass.
   */
  private CallComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each factory call receives the current value of the provider fields passed
   * to it, so a provider must be assigned before any line that passes it on. Moving such a line
   * above its inputs would hand the factory a null provider.
   */
  private void initialize(final Builder builder) { 
    this.brandLogoProviderProvider = new PreferencesProvider(this, builder);
    this.accountSettingsProvider = new ChannelProvider(this, builder);
    this.settingsStoreProvider = new StateProvider(this, builder);
    this.presenceManagerProvider = new MediaProvider(this, builder);
    this.conditionalActionProvider = new ProfileProvider2(this, builder);
    // Built from sharedModule and the conditional action provider set just above.
    // volumeKeyPresenterProvider on the next line depends on this one in turn.
    this.callStateListenerProvider = TransportFactory.create(builder.sharedModule, conditionalActionProvider);
    this.volumeKeyPresenterProvider = CallPresenterFactory.create(builder.sharedModule, callStateListenerProvider);
    this.callVolumeObserverProvider = new CallComponentCallVolumeObserverProvider(this, builder);
    this.sipServiceProvider = new CallSipServiceProvider(this, builder);
    this.preferenceStoreProvider = new CallPreferenceStoreProvider(this, builder);
    this.preferencesReaderProvider = new CallPreferencesReaderProvider(this, builder);
    this.notificationPresenterProvider = new AppWorkspaceFactory(this, builder);
    this.callTrackerStreamProvider = new AppEventQueueFactory(this, builder);
    this.bluetoothAudioManagerProvider = new AppMetricsFactory(this, builder);
    // Takes the twelve providers assigned above, all of which must already be set when this line
    // runs.
    this.callActivityInjector = CallActivityMembersInjector.create(brandLogoProviderProvider, accountSettingsProvider, settingsStoreProvider, presenceManagerProvider, volumeKeyPresenterProvider, callVolumeObserverProvider, sipServiceProvider, preferenceStoreProvider, preferencesReaderProvider, notificationPresenterProvider, callTrackerStreamProvider, bluetoothAudioManagerProvider);
    // Assigned here, before managerRequestProvider and timerRequestProvider, because both
    // factories need it.
    this.schedulerProviderProvider = new AppClockFactory(this, builder);
    // DoubleCheck memoizes the factory, so each CallComponent creates at most one manager request
    // and reuses it. The same holds for the timer request and activity providers.
    this.managerRequestProvider = DoubleCheck.provider(ManagerFactory.create(builder.appModule, settingsStoreProvider, schedulerProviderProvider));
    this.timerRequestProvider = DoubleCheck.provider(TimerPresenterFactory.create(builder.appModule, schedulerProviderProvider));
    this.contactRepositoryProvider = new AppLocaleFactory(this, builder);
    this.voicemailServiceProvider = new AppUserFactory(this, builder);
    this.contextProvider = new ContextProvider3(this, builder);
    // Not wrapped in DoubleCheck, so whether a CallPresenter is reused depends only on
    // com.tallerex.mobile2015.presenter2.CallPresenterFactory.
    this.callPresenterProvider = com.tallerex.mobile2015.presenter2.CallPresenterFactory.create(managerRequestProvider, timerRequestProvider, contactRepositoryProvider, voicemailServiceProvider, presenceManagerProvider, settingsStoreProvider, sipServiceProvider, accountSettingsProvider, contextProvider, bluetoothAudioManagerProvider);
    this.activityProvider = DoubleCheck.provider(ActivityProvider.create(builder.appModule));
    this.audioManagerProvider = new AudioManagerProvider(this, builder);
    // The fragment receives the unmemoized callPresenterProvider alongside the memoized activity
    // provider, plus the context and audio manager providers.
    this.callFragmentInjector = CallFragment_MembersInjector.create(callPresenterProvider, activityProvider, contextProvider, audioManagerProvider);
  }

  @Override
  public void injectCallActivity(CallActivity callActivity) {
    callActivityInjector.injectMembers(callActivity);
  }

  @Override
  public void inject(CallFragment fragment) {
    callFragmentInjector.injectMembers(fragment);
  }

  /**
   * Collects the inputs for one CallComponent. sharedModule has no setter in this builder, while
   * appModule and dependencies are required.
   */
  public static final class Builder {
    private ServiceModule2 sharedModule;

    private ActivityModule appModule;

    ApplicationComponent dependencies;

    private Builder() {
    }

    /**
     * sharedModule silently defaults to a new ServiceModule2, while a missing appModule or
     * dependencies fails with IllegalStateException naming the missing type. For example, calling
     * build after only setAppModule throws with ApplicationComponent's canonical name.
     */
    public CallMembersInjector build() {
      if (sharedModule == null) {
      this.sharedModule = new ServiceModule2();
    }
      if (appModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (dependencies == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new CallComponent(this);
    }

    /**
     * checkNotNull rejects null immediately, so once set the module cannot be cleared. A second
     * call keeps the last module, and returning this allows chaining.
     */
    public Builder setAppModule(ActivityModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * dependencies is package-visible so the provider classes in this package can read it in their
     * constructors during initialize.
     */
    public Builder setDependencies(ApplicationComponent dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }
  }
}
