/*
 * Delegating Factory for VersionInfoComponent that queries the parent on each get() and keeps no
 * instance of its own.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.dialing.BrandLogoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Gives VersionInfoComponent a BrandLogoProvider taken from the parent's getBrandLogoProvider(). Its
 * builder field is named componentModule.
 */
class PresenterProvider implements Factory<BrandLogoProvider> {
    final VersionInfoComponent component;
    final VersionInfoComponent.Builder builder;
    private final ApplicationComponent delegate;

    PresenterProvider(VersionInfoComponent brandingComponent, VersionInfoComponent.Builder brandingBuilder) {
        this.component = brandingComponent;
        this.builder = brandingBuilder;
        // Captured from the builder at construction time, so a later change to that builder field
        // is not seen here.
        this.delegate = brandingBuilder.componentModule;
    }

    @Override
    public BrandLogoProvider get() {
        // Throws NullPointerException with this message if getBrandLogoProvider() returns null.
        return Preconditions.checkNotNull(this.delegate.getBrandLogoProvider(), "Cannot return null from a non-@Nullable component method");
    }
}
