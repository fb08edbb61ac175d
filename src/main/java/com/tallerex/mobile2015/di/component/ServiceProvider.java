/*
 * Gives VersionInfoComponent the parent's account settings on each get(), with no caching in
 * between.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.helper.AccountSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies AccountSettings to VersionInfoComponent from the parent's getAccountSettings(), held in the
 * builder field componentModule.
 */
class ServiceProvider implements Factory<AccountSettings> {
    final VersionInfoComponent component;
    final VersionInfoComponent.Builder builder;
    private final ApplicationComponent delegate;

    ServiceProvider(VersionInfoComponent brandingComponent, VersionInfoComponent.Builder brandingBuilder) {
        this.component = brandingComponent;
        this.builder = brandingBuilder;
        // Copied once, when the component constructs this provider.
        this.delegate = brandingBuilder.componentModule;
    }

    @Override
    public AccountSettings get() {
        // A null result from the parent throws NullPointerException here.
        return Preconditions.checkNotNull(this.delegate.getAccountSettings(), "Cannot return null from a non-@Nullable component method");
    }
}
