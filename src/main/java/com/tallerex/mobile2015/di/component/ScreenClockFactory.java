/*
 * Feeds the application's SchedulerProvider into a FavoriteChooseComponent graph through a Dagger
 * Factory whose get() delegates to the ApplicationComponent copied from the builder.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.rx.SchedulerProvider;

/**
 * FavoriteChooseComponent's SchedulerProvider comes from getSchedulerProvider(), just as AppClockFactory
 * does for CallComponent.
 */
class ScreenClockFactory implements dagger.internal.Factory<SchedulerProvider> {
    private final ApplicationComponent dependencies;
    final FavoriteChooseComponent.Builder builder;
    final FavoriteChooseComponent component;

    ScreenClockFactory(FavoriteChooseComponent component, FavoriteChooseComponent.Builder builder) {
        this.component = component;
        this.builder = builder;
        // Copied once; if builder.dependencies is null here, the first get() throws
        // NullPointerException.
        this.dependencies = builder.dependencies;
    }

    @Override
    public SchedulerProvider get() {
        return dagger.internal.Preconditions.checkNotNull(dependencies.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method");

    }
}
