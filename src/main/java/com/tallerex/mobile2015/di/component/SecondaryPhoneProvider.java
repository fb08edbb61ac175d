/*
 * FavoriteChooseComponent passes this provider to the favorites presenter factory. Each get() asks
 * the ApplicationComponent captured from the Builder for its SipService again.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.SipService;

import dagger.internal.Factory;

/**
 * SipService from getSipService() for FavoriteChooseComponent; same lookup as PhoneProvider, but its
 * constructor is typed to FavoriteChooseComponent and its Builder.
 */
class SecondaryPhoneProvider implements Factory<SipService> {

    final FavoriteChooseComponent parentComponent;
    SecondaryPhoneProvider(FavoriteChooseComponent component, FavoriteChooseComponent.Builder builder) {
        this.parentComponent = component;
        this.builder = builder;
        this.applicationComponent = builder.dependencies;
    }

    final FavoriteChooseComponent.Builder builder;
    private final ApplicationComponent applicationComponent;
    @Override
    public SipService get() {
        SipService sipService = this.applicationComponent.getSipService();
        // Null is turned into a NullPointerException here, so the failure surfaces inside this
        // get() rather than later where the SipService is used.
        if(sipService == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        } else {
            return sipService;
        }
    }
}
