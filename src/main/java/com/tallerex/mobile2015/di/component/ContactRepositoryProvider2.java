package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.rx.SchedulerProvider;

import dagger.internal.Factory;

/**
 * SchedulerProvider from getSchedulerProvider() for ProfileStatusComponent, which passes it to the sync
 * use case. Nothing is memoized here; each get() asks the ApplicationComponent again.
 */
class ContactRepositoryProvider2 implements Factory<SchedulerProvider> {

    final ProfileStatusComponent parentComponent;
    ContactRepositoryProvider2(ProfileStatusComponent component, ProfileStatusComponent.Builder builder) {
        this.parentComponent = component;
        this.builder = builder;
        this.applicationComponent = builder.dependencies;
    }

    private final ApplicationComponent applicationComponent;
    final ProfileStatusComponent.Builder builder;
    @Override
    public SchedulerProvider get() {
        SchedulerProvider schedulerProvider = this.applicationComponent.getSchedulerProvider();
        if(schedulerProvider == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        } else {
            return schedulerProvider;
        }
    }
}
