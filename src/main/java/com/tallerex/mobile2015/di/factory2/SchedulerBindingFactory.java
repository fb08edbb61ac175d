/*
 * Provides ObserveSchedulerSupplier by taking a MainThreadScheduler from its provider and
 * returning that same object after it passes through ActivityProvidesModule.bindMainActivity.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.activities.MainThreadScheduler;
import com.tallerex.mobile2015.domain.executor.ObserveSchedulerSupplier;

public final class SchedulerBindingFactory implements dagger.internal.Factory<ObserveSchedulerSupplier> {
    /**
     * Supplies the MainThreadScheduler that is returned as ObserveSchedulerSupplier. If it is
     * backed by newMainActivity, each call builds a new scheduler.
     */
    private final javax.inject.Provider<MainThreadScheduler> mainThreadSchedulerProvider;
    private final ActivityProvidesModule module;

    public SchedulerBindingFactory(ActivityProvidesModule activityProvidesModule, javax.inject.Provider<MainThreadScheduler> provider) {
        this.module = activityProvidesModule;
        this.mainThreadSchedulerProvider = provider;
    }

    public static dagger.internal.Factory<ObserveSchedulerSupplier> create(ActivityProvidesModule activityProvidesModule, javax.inject.Provider<MainThreadScheduler> provider) {
        return new SchedulerBindingFactory(activityProvidesModule, provider);
    }

    @Override
    public ObserveSchedulerSupplier get() {
        ActivityProvidesModule activityProvidesModule = this.module;
        // Fetched on each get(), so callers share a scheduler only if the provider itself returns
        // a shared one.
        MainThreadScheduler mainThreadScheduler = this.mainThreadSchedulerProvider.get();
        // bindMainActivity returns its argument unchanged, so ignoring its result and returning
        // mainThreadScheduler gives the same ObserveSchedulerSupplier object.
        activityProvidesModule.bindMainActivity(mainThreadScheduler);
        // A null from the provider gets past bindMainActivity, which just returns it, and fails
        // here with NullPointerException.
        dagger.internal.Preconditions.checkNotNull(mainThreadScheduler, "Cannot return null from a non-@Nullable @Provides method");
        return mainThreadScheduler;
    }
}
