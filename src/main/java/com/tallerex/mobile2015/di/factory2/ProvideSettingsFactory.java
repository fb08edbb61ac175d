/*
 * Produces a BrandLogoProvider from AppModule.createPresenter, passing it the AccountSettings read
 * from a provider each time get() runs.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.dialing.BrandLogoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideSettingsFactory implements Factory<BrandLogoProvider> {
    private final AppModule module;
    private final Provider<AccountSettings> storeProvider;

    public ProvideSettingsFactory(AppModule module, Provider<AccountSettings> storeProvider) {
        this.module = module;
        this.storeProvider = storeProvider;
    }

    @Override
    public BrandLogoProvider get() {
        // No instance is kept, so every call reaches the module again. A null result throws
        // NullPointerException.
        return Preconditions.checkNotNull(module.createPresenter(storeProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<BrandLogoProvider> create(AppModule module, Provider<AccountSettings> storeProvider) {
        return new ProvideSettingsFactory(module, storeProvider);
    }
}
