/*
 * Assembles a PresenceSyncPresenter by passing six dependencies, from schedulers through a
 * PhoneNumberMapper, to ServiceModule.createCallController. The constructor and create() only
 * capture the module and the six providers. All resolution happens in get(), which runs again in
 * full on every call because this factory caches no presenter.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.rx.SchedulerProvider;
import com.tallerex.mobile2015.presence.PresenceSyncPresenter;
import com.tallerex.mobile2015.presence.PresenceSyncService;
import com.tallerex.mobile2015.cache.PresenceController;
import com.tallerex.mobile2015.cache.PresenceStateValidator;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.contactinfo.mapper.PhoneNumberMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideCallStateFactory implements Factory<PresenceSyncPresenter> {
    private final ServiceModule module;
    private final Provider<SchedulerProvider> schedulerProvider;
    /**
     * Supplies the PresenceManager argument, the second one passed to createCallController.
     */
    private final Provider<PresenceManager> eventProvider;
    private final Provider<PresenceSyncService> syncServiceProvider;
    private final Provider<PresenceController> controllerProvider;
    private final Provider<PresenceStateValidator> validatorProvider;
    private final Provider<PhoneNumberMapper> mapperProvider;

    /**
     * Parameter order must match the order get() feeds to createCallController, because the values
     * are handed on by position. Every provider here has a distinct type, so a mismatch would fail
     * to compile.
     */
    public ProvideCallStateFactory(ServiceModule module, Provider<SchedulerProvider> schedulerProvider, Provider<PresenceManager> eventProvider, Provider<PresenceSyncService> syncServiceProvider, Provider<PresenceController> controllerProvider, Provider<PresenceStateValidator> validatorProvider, Provider<PhoneNumberMapper> mapperProvider) {
        this.module = module;
        this.schedulerProvider = schedulerProvider;
        this.eventProvider = eventProvider;
        this.syncServiceProvider = syncServiceProvider;
        this.controllerProvider = controllerProvider;
        this.validatorProvider = validatorProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public PresenceSyncPresenter get() {
        // The six get() calls run left to right, scheduler first and mapper last. If any of them
        // throws, the remaining providers are not asked and createCallController is not called. A
        // null presenter throws NullPointerException with the message below.
        return Preconditions.checkNotNull(module.createCallController(schedulerProvider.get(), eventProvider.get(), syncServiceProvider.get(), controllerProvider.get(), validatorProvider.get(), mapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point that returns the same object the public constructor would, typed only as
     * a Factory.
     */
    public static Factory<PresenceSyncPresenter> create(ServiceModule module, Provider<SchedulerProvider> schedulerProvider, Provider<PresenceManager> eventProvider, Provider<PresenceSyncService> syncServiceProvider, Provider<PresenceController> controllerProvider, Provider<PresenceStateValidator> validatorProvider, Provider<PhoneNumberMapper> mapperProvider) {
        return new ProvideCallStateFactory(module, schedulerProvider, eventProvider, syncServiceProvider, controllerProvider, validatorProvider, mapperProvider);
    }
}
