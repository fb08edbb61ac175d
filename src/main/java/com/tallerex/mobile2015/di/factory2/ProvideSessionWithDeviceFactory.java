/*
 * Supplies an ObservableRequest through ServiceModule.createAccountHandle from a
 * CloudSessionService and a SchedulerProvider. Its output type matches the other session
 * factories, and this one differs only in the module method and the first input.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.rx.ObservableRequest;
import com.tallerex.mobile2015.rx.SchedulerProvider;
import com.tallerex.mobile2015.repository.CloudSessionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideSessionWithDeviceFactory implements Factory<ObservableRequest> {
    private final ServiceModule module;
    private final Provider<CloudSessionService> deviceProvider;
    private final Provider<SchedulerProvider> schedulerProvider;

    public ProvideSessionWithDeviceFactory(ServiceModule module, Provider<CloudSessionService> deviceProvider, Provider<SchedulerProvider> schedulerProvider) {
        this.module = module;
        this.deviceProvider = deviceProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public ObservableRequest get() {
        // CloudSessionService is fetched before SchedulerProvider. Each get() calls
        // createAccountHandle again. A null result becomes a NullPointerException with this
        // message.
        return Preconditions.checkNotNull(module.createAccountHandle(deviceProvider.get(), schedulerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ObservableRequest> create(ServiceModule module, Provider<CloudSessionService> deviceProvider, Provider<SchedulerProvider> schedulerProvider) {
        return new ProvideSessionWithDeviceFactory(module, deviceProvider, schedulerProvider);
    }
}
