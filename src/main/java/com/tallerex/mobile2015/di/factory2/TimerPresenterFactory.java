/*
 * Supplies an ObservableRequest driven by the 500 ms interval stream.
 * ActivityModule.createIntervalPresenter builds it with a SchedulerProvider resolved on each
 * get().
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.rx.ObservableRequest;
import com.tallerex.mobile2015.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TimerPresenterFactory implements Factory<ObservableRequest> {
    private final ActivityModule module;
    private final Provider<SchedulerProvider> provider;

    public TimerPresenterFactory(ActivityModule module, Provider<SchedulerProvider> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static Factory<ObservableRequest> create(ActivityModule module, Provider<SchedulerProvider> provider) {
        return new TimerPresenterFactory(module, provider);
    }

    @Override
    public ObservableRequest get() {
        // This calls createIntervalPresenter, not createTimerPresenter, so the result ticks on a
        // clock and ignores the settings store. Each get() builds a new request with its own
        // Observable.interval source.
        ObservableRequest result = module.createIntervalPresenter(provider.get());
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
