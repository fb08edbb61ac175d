package com.tallerex.mobile2015.di.component;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides Context for JobServicesComponent from the parent's context(). The builder field holding the
 * parent is named module.
 */
class ContextProvider implements Factory<Context> {
    final JobServicesComponent component;
    final JobServicesComponent.Builder builder;
    private final ApplicationComponent delegate;

    ContextProvider(JobServicesComponent contextComponent, JobServicesComponent.Builder contextBuilder) {
        this.component = contextComponent;
        this.builder = contextBuilder;
        this.delegate = contextBuilder.module;
    }

    @Override
    public Context get() {
        // Asked again on each get(). A null throws NullPointerException with this message.
        return Preconditions.checkNotNull(this.delegate.context(), "Cannot return null from a non-@Nullable component method");
    }
}
