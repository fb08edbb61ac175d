/*
 * Lets CallComponent bindings obtain the VoicemailService through a Dagger Factory whose get()
 * reads the ApplicationComponent captured from the builder.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.VoicemailService;

/**
 * CallComponent's VoicemailService is the object that getVoicemailService() returns.
 */
class AppUserFactory implements dagger.internal.Factory<VoicemailService> {
    private final ApplicationComponent dependencies;
    final CallComponent.Builder builder;
    final CallComponent component;

    AppUserFactory(CallComponent component, CallComponent.Builder builder) {
        this.component = component;
        this.builder = builder;
        this.dependencies = builder.dependencies;
    }

    @Override
    public VoicemailService get() {
        // Called on every get(), so any sharing of instances comes from the application side; a
        // null result throws NullPointerException.
        return dagger.internal.Preconditions.checkNotNull(dependencies.getVoicemailService(), "Cannot return null from a non-@Nullable component method");

    }
}
