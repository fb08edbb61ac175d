/*
 * Supplies an ObservableRequest through ServiceModule.createEndpointHandle from a
 * ContactRepository and a SchedulerProvider. These are the same input types
 * ProvideSessionWithCallFactory uses, so the module method is what separates the two.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.rx.ObservableRequest;
import com.tallerex.mobile2015.rx.SchedulerProvider;
import com.tallerex.mobile2015.repository.ContactRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideSessionWithEventFactory implements Factory<ObservableRequest> {
    private final ServiceModule module;
    private final Provider<ContactRepository> eventProvider;
    private final Provider<SchedulerProvider> schedulerProvider;

    public ProvideSessionWithEventFactory(ServiceModule module, Provider<ContactRepository> eventProvider, Provider<SchedulerProvider> schedulerProvider) {
        this.module = module;
        this.eventProvider = eventProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public ObservableRequest get() {
        // Arguments resolve left to right, and each call repeats the lookups and the module call.
        // A null handle throws NullPointerException.
        return Preconditions.checkNotNull(module.createEndpointHandle(eventProvider.get(), schedulerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ObservableRequest> create(ServiceModule module, Provider<ContactRepository> eventProvider, Provider<SchedulerProvider> schedulerProvider) {
        return new ProvideSessionWithEventFactory(module, eventProvider, schedulerProvider);
    }
}
