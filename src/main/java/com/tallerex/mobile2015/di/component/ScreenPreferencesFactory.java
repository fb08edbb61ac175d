/*
 * Dagger Factory that forwards FavoriteChooseComponent requests for a BrandLogoProvider to the
 * ApplicationComponent held from the builder, so any sharing of instances depends on the
 * application side.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.dialing.BrandLogoProvider;

/**
 * FavoriteChooseComponent's BrandLogoProvider comes from the application's getBrandLogoProvider(),
 * fetched anew on each get().
 */
class ScreenPreferencesFactory implements dagger.internal.Factory<BrandLogoProvider> {
    private final ApplicationComponent dependencies;
    final FavoriteChooseComponent.Builder builder;
    final FavoriteChooseComponent component;

    ScreenPreferencesFactory(FavoriteChooseComponent component, FavoriteChooseComponent.Builder builder) {
        this.component = component;
        this.builder = builder;
        this.dependencies = builder.dependencies;
    }

    @Override
    public BrandLogoProvider get() {
        // A null provider from the accessor raises NullPointerException with this message.
        return dagger.internal.Preconditions.checkNotNull(dependencies.getBrandLogoProvider(), "Cannot return null from a non-@Nullable component method");

    }
}
