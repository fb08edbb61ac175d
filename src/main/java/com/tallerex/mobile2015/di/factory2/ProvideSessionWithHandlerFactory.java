/*
 * Supplies an ObservableRequest through ServiceModule.createStateHandle from a PresenceSession and
 * a SchedulerProvider. Only the module and the two providers are kept, and they are used solely in
 * get().
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.rx.ObservableRequest;
import com.tallerex.mobile2015.rx.SchedulerProvider;
import com.tallerex.mobile2015.repository.PresenceSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideSessionWithHandlerFactory implements Factory<ObservableRequest> {
    private final ServiceModule module;
    private final Provider<PresenceSession> handlerProvider;
    private final Provider<SchedulerProvider> schedulerProvider;

    public ProvideSessionWithHandlerFactory(ServiceModule module, Provider<PresenceSession> handlerProvider, Provider<SchedulerProvider> schedulerProvider) {
        this.module = module;
        this.handlerProvider = handlerProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public ObservableRequest get() {
        // PresenceSession is fetched before SchedulerProvider. Each call builds a result again
        // through the module. A null result throws NullPointerException with the message shown.
        return Preconditions.checkNotNull(module.createStateHandle(handlerProvider.get(), schedulerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ObservableRequest> create(ServiceModule module, Provider<PresenceSession> handlerProvider, Provider<SchedulerProvider> schedulerProvider) {
        return new ProvideSessionWithHandlerFactory(module, handlerProvider, schedulerProvider);
    }
}
