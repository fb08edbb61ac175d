package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.dialing.BrandLogoProvider;

/**
 * Same source as ScreenPreferencesFactory: getBrandLogoProvider() on the application component, here
 * for ProfileStatusComponent.
 */
class DialogPreferencesFactory implements dagger.internal.Factory<BrandLogoProvider> {
    private final ApplicationComponent dependencies;
    final ProfileStatusComponent.Builder builder;
    final ProfileStatusComponent component;

    DialogPreferencesFactory(ProfileStatusComponent component, ProfileStatusComponent.Builder builder) {
        this.component = component;
        this.builder = builder;
        this.dependencies = builder.dependencies;
    }

    @Override
    public BrandLogoProvider get() {
        // Null from getBrandLogoProvider() is rejected with NullPointerException.
        return dagger.internal.Preconditions.checkNotNull(dependencies.getBrandLogoProvider(), "Cannot return null from a non-@Nullable component method");

    }
}
