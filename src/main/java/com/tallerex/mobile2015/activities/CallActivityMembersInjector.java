/*
 * Fills the injectable fields of a CallActivity from Dagger providers. The providers are handed in
 * once, through create or the constructor, and stored without being called. Nothing is built until
 * injectMembers runs, which calls get() on each provider in turn and assigns the results to the
 * activity's fields. Two providers are each read twice, so pairs of fields such as settings and
 * pushRegistry share one instance only if that binding is scoped. Each injection calls the
 * providers again, so injecting the same activity twice can replace field values with new objects.
 */
package com.tallerex.mobile2015.activities;

import com.tallerex.mobile2015.domain.executor.BackgroundExecutor;
import com.tallerex.mobile2015.domain.executor.ObserveSchedulerSupplier;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.repository.SettingsStore;
import com.tallerex.mobile2015.repository.SipService;
import com.tallerex.mobile2015.model2.CallTracker;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.m.keys.VolumeKeyPresenter;
import com.tallerex.mobile2015.platform.notification.NotificationPresenter;
import com.tallerex.mobile2015.dialing.BluetoothAudioManager;
import com.tallerex.mobile2015.dialing.BrandLogoProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CallActivityMembersInjector implements MembersInjector<CallActivity> {
    /**
     * The binding each provider supplies is fixed by its generic type argument; the field name has
     * no effect on which object get() returns.
     */
    private final Provider<BrandLogoProvider> presenterProvider;
    private final Provider<AccountSettings> callStateProvider;
    private final Provider<SettingsStore> contactProvider;
    private final Provider<PresenceManager> settingsProvider;
    private final Provider<VolumeKeyPresenter> audioProvider;
    private final Provider<CallVolumeObserver> navigatorProvider;
    private final Provider<SipService> dialogProvider;
    private final Provider<BackgroundExecutor> schedulerProvider;
    private final Provider<ObserveSchedulerSupplier> analyticsProvider;
    private final Provider<NotificationPresenter> eventBusProvider;
    /**
     * The outer javax.inject.Provider yields a project-level rx.Provider, so injection gives the
     * activity that wrapper rather than a CallTracker.
     */
    private final Provider<com.tallerex.mobile2015.rx.Provider<CallTracker>> sessionProvider;
    private final Provider<BluetoothAudioManager> preferencesProvider;

    /**
     * Only stores the twelve providers; no get() call happens here, so building the injector does
     * not create any dependency.
     */
    public CallActivityMembersInjector(Provider<BrandLogoProvider> presenterProvider,
                                       Provider<AccountSettings> callStateProvider,
                                       Provider<SettingsStore> contactProvider,
                                       Provider<PresenceManager> settingsProvider,
                                       Provider<VolumeKeyPresenter> audioProvider,
                                       Provider<CallVolumeObserver> navigatorProvider,
                                       Provider<SipService> dialogProvider,
                                       Provider<BackgroundExecutor> schedulerProvider,
                                       Provider<ObserveSchedulerSupplier> analyticsProvider,
                                       Provider<NotificationPresenter> eventBusProvider,
                                       Provider<com.tallerex.mobile2015.rx.Provider<CallTracker>> sessionProvider,
                                       Provider<BluetoothAudioManager> preferencesProvider) {

        this.presenterProvider = presenterProvider;
        this.callStateProvider = callStateProvider;
        this.contactProvider = contactProvider;
        this.settingsProvider = settingsProvider;
        this.audioProvider = audioProvider;
        this.navigatorProvider = navigatorProvider;
        this.dialogProvider = dialogProvider;
        this.schedulerProvider = schedulerProvider;
        this.analyticsProvider = analyticsProvider;
        this.eventBusProvider = eventBusProvider;
        this.sessionProvider = sessionProvider;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Static factory that passes the providers to the constructor in the same order. Every
     * parameter has a different type argument, so swapping two of them fails to compile instead of
     * wiring the wrong object.
     */
    public static MembersInjector<CallActivity> create(
            Provider<BrandLogoProvider> presenterProvider,
            Provider<AccountSettings> callStateProvider,
            Provider<SettingsStore> contactProvider,
            Provider<PresenceManager> settingsProvider,
            Provider<VolumeKeyPresenter> audioProvider,
            Provider<CallVolumeObserver> navigatorProvider,
            Provider<SipService> dialogProvider,
            Provider<BackgroundExecutor> schedulerProvider,
            Provider<ObserveSchedulerSupplier> analyticsProvider,
            Provider<NotificationPresenter> eventBusProvider,
            Provider<com.tallerex.mobile2015.rx.Provider<CallTracker>> sessionProvider,
            Provider<BluetoothAudioManager> preferencesProvider) {
        return new CallActivityMembersInjector(
                presenterProvider,
                callStateProvider,
                contactProvider,
                settingsProvider,
                audioProvider,
                navigatorProvider,
                dialogProvider,
                schedulerProvider,
                analyticsProvider,
                eventBusProvider,
                sessionProvider,
                preferencesProvider);
    }

    @Override
    public void injectMembers(CallActivity instance) {
        // Rejects null before any provider is asked, so a failed call leaves every provider
        // uninvoked and creates no object.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Assignments run top to bottom; if a provider's get() throws, fields assigned earlier
        // keep their new values and the later ones stay as they were.
        instance.presenter = presenterProvider.get();
        instance.settings = callStateProvider.get();
        instance.callManager = contactProvider.get();
        instance.presence = settingsProvider.get();
        // pushRegistry reads callStateProvider again after settings; both fields hold
        // AccountSettings and are one object only if that binding is scoped.
        instance.pushRegistry = callStateProvider.get();
        instance.keyHandler = audioProvider.get();
        instance.settingsObserver = navigatorProvider.get();
        instance.callController = dialogProvider.get();
        // locationProvider takes a second PresenceManager from settingsProvider, after presence;
        // whether the two fields share an instance again depends on scope.
        instance.locationProvider = settingsProvider.get();
        instance.executor = schedulerProvider.get();
        // uiScheduler takes an ObserveSchedulerSupplier, the interface that MainThreadScheduler
        // implements.
        instance.uiScheduler = analyticsProvider.get();
        instance.notificationPresenter = eventBusProvider.get();
        // This is a generic binding; it must be bound for com.tallerex.mobile2015.rx.Provider<CallTracker> exactly.
        instance.stateHolder = sessionProvider.get();
        instance.bluetoothController = preferencesProvider.get();
    }
}
