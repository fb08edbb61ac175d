/*
 * Produces ContactNameFormatter by handing a freshly fetched AccountSettings to the module's
 * createConnectionHelper.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.helper.ContactNameFormatter;

public final class ControllerBindingFactory implements dagger.internal.Factory<ContactNameFormatter> {
    private final javax.inject.Provider<AccountSettings> accountSettingsProvider;
    private final AppModule module;

    public ControllerBindingFactory(AppModule appModule, javax.inject.Provider<AccountSettings> provider) {
        this.module = appModule;
        this.accountSettingsProvider = provider;
    }

    public static dagger.internal.Factory<ContactNameFormatter> create(AppModule appModule, javax.inject.Provider<AccountSettings> provider) {
        return new ControllerBindingFactory(appModule, provider);
    }

    @Override
    public ContactNameFormatter get() {
        // Unlike the pass-through bind factories, this returns the module method's own result, not
        // its input, so the module alone decides which object callers get.
        ContactNameFormatter createConnectionHelper = this.module.createConnectionHelper(this.accountSettingsProvider.get());
        // Only the produced formatter is checked; the AccountSettings argument goes to the module
        // unchecked.
        dagger.internal.Preconditions.checkNotNull(createConnectionHelper, "Cannot return null from a non-@Nullable @Provides method");
        return createConnectionHelper;
    }
}
