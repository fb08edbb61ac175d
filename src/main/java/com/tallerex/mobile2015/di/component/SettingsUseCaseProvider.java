/*
 * Bridges the parent component's BaseRequest into the recents graph without storing any result.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.rx.BaseRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies BaseRequest for DaggerRecentsComponent through the parent's getBaseRequest(), queried on every
 * call.
 */
class SettingsUseCaseProvider implements Factory<BaseRequest> {
    final DaggerRecentsComponent component;
    final DaggerRecentsComponent.RecentsBuilder builder;
    private final ApplicationComponent delegate;

    SettingsUseCaseProvider(DaggerRecentsComponent loggingComponent, DaggerRecentsComponent.RecentsBuilder loggingBuilder) {
        this.component = loggingComponent;
        this.builder = loggingBuilder;
        // The recents builder names its parent field applicationComponent. It is copied once, at
        // construction.
        this.delegate = loggingBuilder.applicationComponent;
    }

    @Override
    public BaseRequest get() {
        // Throws NullPointerException if the parent returns a null request.
        return Preconditions.checkNotNull(this.delegate.getBaseRequest(), "Cannot return null from a non-@Nullable component method");
    }
}
