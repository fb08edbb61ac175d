package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.helper.ContactNameFormatter;

public final class ControllerBindingFactory implements c.a.b_2<ContactNameFormatter> {
    private final e.a.a_2<AccountSettings> accountSettingsProvider;
    private final AppModule module;

    public ControllerBindingFactory(AppModule appModule, e.a.a_2<AccountSettings> provider) {
        this.module = appModule;
        this.accountSettingsProvider = provider;
    }

    public static c.a.b_2<ContactNameFormatter> create(AppModule appModule, e.a.a_2<AccountSettings> provider) {
        return new ControllerBindingFactory(appModule, provider);
    }

    @Override
    public ContactNameFormatter get() {
        // The AccountSettings is read from its provider at each call and passed to
        // createConnectionHelper. This factory keeps no instance, so repeated get() calls may
        // yield distinct formatters.
        ContactNameFormatter createConnectionHelper = this.module.createConnectionHelper(this.accountSettingsProvider.get());
        c.a.d_2.a(createConnectionHelper, "Cannot return null from a non-@Nullable @Provides method");
        return createConnectionHelper;
    }
}
