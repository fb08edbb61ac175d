/*
 * Builds an ObservableRequest by passing a SipService and a SchedulerProvider to
 * ServiceModule.createPjsipHandle. The factory stores the module and both providers and does
 * nothing until get().
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.rx.ObservableRequest;
import com.tallerex.mobile2015.rx.SchedulerProvider;
import com.tallerex.mobile2015.repository.SipService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideSessionFactory implements Factory<ObservableRequest> {
    private final ServiceModule module;
    private final Provider<SipService> sipServiceProvider;
    private final Provider<SchedulerProvider> schedulerProvider;

    public ProvideSessionFactory(ServiceModule module, Provider<SipService> sipServiceProvider, Provider<SchedulerProvider> schedulerProvider) {
        this.module = module;
        this.sipServiceProvider = sipServiceProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public ObservableRequest get() {
        // SipService is fetched before SchedulerProvider. Each call builds the result again
        // through the module. A null result throws NullPointerException with the message given.
        return Preconditions.checkNotNull(module.createPjsipHandle(sipServiceProvider.get(), schedulerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ObservableRequest> create(ServiceModule module, Provider<SipService> sipServiceProvider, Provider<SchedulerProvider> schedulerProvider) {
        return new ProvideSessionFactory(module, sipServiceProvider, schedulerProvider);
    }
}
