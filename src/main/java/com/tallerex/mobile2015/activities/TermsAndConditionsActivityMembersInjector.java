/*
 * Fills five injectable fields of a TermsAndConditionsActivity from four Dagger providers,
 * following the same pattern as the other activity injectors in this package. The providers stay
 * unused until injectMembers, which rejects a null target and then assigns one get() result per
 * field.
 */
package com.tallerex.mobile2015.activities;

import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.repository.SettingsStore;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.dialing.BrandLogoProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TermsAndConditionsActivityMembersInjector
        implements MembersInjector<TermsAndConditionsActivity> {
    private final Provider<BrandLogoProvider> presenterProvider;

    private final Provider<AccountSettings> callStateProvider;

    private final Provider<SettingsStore> contactProvider;

    private final Provider<PresenceManager> settingsProvider;

    /**
     * Only stores the providers, so constructing the injector builds none of the dependencies.
     */
    public TermsAndConditionsActivityMembersInjector(Provider<BrandLogoProvider> presenterProvider,
                                                     Provider<AccountSettings> callStateProvider,
                                                     Provider<SettingsStore> contactProvider,
                                                     Provider<PresenceManager> settingsProvider) {

        this.presenterProvider = presenterProvider;
        this.callStateProvider = callStateProvider;
        this.contactProvider = contactProvider;
        this.settingsProvider = settingsProvider;
    }

    public static MembersInjector<TermsAndConditionsActivity> create(
            Provider<BrandLogoProvider> presenterProvider,
            Provider<AccountSettings> callStateProvider,
            Provider<SettingsStore> contactProvider,
            Provider<PresenceManager> settingsProvider) {
        // Passes the arguments through in order; with four distinct type arguments, a swapped pair
        // would not compile.
        return new TermsAndConditionsActivityMembersInjector(
                presenterProvider, callStateProvider, contactProvider, settingsProvider);
    }

    @Override
    public void injectMembers(TermsAndConditionsActivity instance) {
        // A null target throws here, before any provider is asked for an object.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
        instance.settings = callStateProvider.get();
        instance.callManager = contactProvider.get();
        instance.presence = settingsProvider.get();
        // Second read of callStateProvider; pushRegistry and settings are the same AccountSettings
        // only under a scoped binding.
        instance.pushRegistry = callStateProvider.get();
    }
}
