/*
 * Supplies an ObservableRequest through ServiceModule.createRegistrationHandle from a
 * ContactRepository and a SchedulerProvider. It yields the same type as its sibling factories, so
 * the module method chosen here is what sets it apart.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.rx.ObservableRequest;
import com.tallerex.mobile2015.rx.SchedulerProvider;
import com.tallerex.mobile2015.repository.ContactRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideSessionWithCallFactory implements Factory<ObservableRequest> {
    private final ServiceModule module;
    private final Provider<ContactRepository> repositoryProvider;
    private final Provider<SchedulerProvider> schedulerProvider;

    public ProvideSessionWithCallFactory(ServiceModule module, Provider<ContactRepository> repositoryProvider, Provider<SchedulerProvider> schedulerProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public ObservableRequest get() {
        // ContactRepository resolves first, then SchedulerProvider. Nothing is cached, so each
        // call creates a result again. A null from createRegistrationHandle throws
        // NullPointerException.
        return Preconditions.checkNotNull(module.createRegistrationHandle(repositoryProvider.get(), schedulerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ObservableRequest> create(ServiceModule module, Provider<ContactRepository> repositoryProvider, Provider<SchedulerProvider> schedulerProvider) {
        return new ProvideSessionWithCallFactory(module, repositoryProvider, schedulerProvider);
    }
}
