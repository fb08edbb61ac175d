package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.dialing.BrandLogoProvider;

import dagger.internal.Factory;

/**
 * BrandLogoProvider for CallComponent, obtained from getBrandLogoProvider(). The ApplicationComponent
 * is captured at construction, so replacing builder.dependencies afterwards does not affect this
 * provider.
 */
class PreferencesProvider implements Factory<BrandLogoProvider> {

    final CallComponent parentComponent;
    PreferencesProvider(CallComponent component, CallComponent.Builder builder) {
        this.parentComponent = component;
        this.builder = builder;
        this.applicationComponent = builder.dependencies;
    }

    final CallComponent.Builder builder;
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
