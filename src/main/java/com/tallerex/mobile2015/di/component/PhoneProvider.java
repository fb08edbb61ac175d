/*
 * Lets ProfileStatusComponent inject the ApplicationComponent's SipService into the connection
 * presenter, calling getSipService() on every get() with no caching here.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.SipService;

import dagger.internal.Factory;

/**
 * Serves the SipService from getSipService() for ProfileStatusComponent. The ApplicationComponent
 * reference is fixed at construction from builder.dependencies and never re-read.
 */
class PhoneProvider implements Factory<SipService> {

    final ProfileStatusComponent parentComponent;
    PhoneProvider(ProfileStatusComponent component, ProfileStatusComponent.Builder builder) {
        this.parentComponent = component;
        this.builder = builder;
        this.applicationComponent = builder.dependencies;
    }

    final ProfileStatusComponent.Builder builder;
    private final ApplicationComponent applicationComponent;
    @Override
    public SipService get() {
        SipService sipService = this.applicationComponent.getSipService();
        // A null SipService throws NullPointerException at this point, so the presenter factory
        // never receives null from this provider.
        if(sipService == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        } else {
            return sipService;
        }
    }
}
