package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.dialing.BrandLogoProvider;

import dagger.internal.Factory;

/**
 * BrandLogoProvider for ActivityComponent via getBrandLogoProvider(); same lookup as
 * PreferencesProvider but built from an ActivityComponent.Builder. Each get() calls through and
 * rejects null with NullPointerException.
 */
class AppPreferencesProvider implements Factory<BrandLogoProvider> {

    final ActivityComponent parentComponent;
    AppPreferencesProvider(ActivityComponent component, ActivityComponent.Builder builder) {
        this.parentComponent = component;
        this.builder = builder;
        this.applicationComponent = builder.dependencies;
    }

    final ActivityComponent.Builder builder;
    private final ApplicationComponent applicationComponent;
    @Override
    public BrandLogoProvider get() {
        BrandLogoProvider brandLogoProvider = this.applicationComponent.getBrandLogoProvider();
        if(brandLogoProvider == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        } else {
            return brandLogoProvider;
        }
    }
}
