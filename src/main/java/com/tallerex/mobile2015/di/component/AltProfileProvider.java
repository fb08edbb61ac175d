/*
 * Adapts the parent ApplicationComponent's BrandLogoProvider accessor to the Factory interface
 * used inside GroupsComponent.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.dialing.BrandLogoProvider;

import dagger.internal.Factory;

/**
 * Supplies GroupsComponent's BrandLogoProvider from the parent's getBrandLogoProvider(), asking again
 * on every get() with no caching.
 */
class AltProfileProvider implements Factory<BrandLogoProvider> {
    private final ApplicationComponent dependencies;
    final GroupsComponent component;
    final GroupsComponent.GroupsBuilder builder;

    AltProfileProvider(GroupsComponent component,
                       GroupsComponent.GroupsBuilder builder) {
        this.component = component;
        this.builder = builder;
        // Snapshot of the builder's parent taken at construction; later changes to
        // builder.dependencies are not seen by get().
        this.dependencies = builder.dependencies;

    }

    @Override
    public BrandLogoProvider get() {
        BrandLogoProvider provided = dependencies.getBrandLogoProvider();
        // A null from the parent is rejected here, so callers of get() always receive a non-null
        // value or an exception.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
    }
}
