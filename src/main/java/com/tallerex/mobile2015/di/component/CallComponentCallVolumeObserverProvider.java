/*
 * Supplies CallVolumeObserver to the call-level graph by delegating each request to the
 * application component taken from the builder.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.activities.CallVolumeObserver;

class CallComponentCallVolumeObserverProvider implements dagger.internal.Factory<CallVolumeObserver> {
    final CallComponent component;
    final CallComponent.Builder module;
    private final ApplicationComponent provider;

    CallComponentCallVolumeObserverProvider(CallComponent callComponent, CallComponent.Builder builder) {
        this.component = callComponent;
        this.module = builder;
        // The application component reference is captured once at construction; a null here
        // surfaces only later, as a NullPointerException inside get().
        this.provider = builder.dependencies;
    }

    @Override
    public CallVolumeObserver get() {
        // The CallVolumeObserver comes from getCallVolumeObserver; each get() asks again and keeps nothing.
        CallVolumeObserver callVolumeObserver = this.provider.getCallVolumeObserver();
        // A null observer from the application component becomes a NullPointerException here
        // rather than a null handed to the injected class.
        dagger.internal.Preconditions.checkNotNull(callVolumeObserver, "Cannot return null from a non-@Nullable component method");
        return callVolumeObserver;
    }
}
