package com.tallerex.mobile2015.di.dagger.component;

import com.tallerex.mobile2015.activities.CallVolumeObserver;

class CallComponentCallVolumeObserverProvider implements c.a.b_2<CallVolumeObserver> {
    final CallComponent component;
    final CallComponent.Builder module;
    private final ApplicationComponent provider;

    CallComponentCallVolumeObserverProvider(CallComponent callComponent, CallComponent.Builder builder) {
        this.component = callComponent;
        this.module = builder;
        // Read once at construction; later changes to the builder's dependencies are not seen.
        this.provider = builder.dependencies;
    }

    @Override
    public CallVolumeObserver get() {
        // The CallVolumeObserver comes from getNavigator; each get() asks again and keeps nothing.
        CallVolumeObserver navigator = this.provider.getNavigator();
        c.a.d_2.a(navigator, "Cannot return null from a non-@Nullable component method");
        return navigator;
    }
}
