/*
 * Fills five injectable fields of a VersionInfoActivity from four Dagger providers, matching the
 * other activity injectors in this package. The providers sit unused until injectMembers, which
 * rejects null and then assigns one get() result per field, from top to bottom.
 */
package com.tallerex.mobile2015.activities;

import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.repository.SettingsStore;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.dialing.BrandLogoProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class VersionInfoActivityMembersInjector implements MembersInjector<VersionInfoActivity> {
    private final Provider<BrandLogoProvider> presenterProvider;

    private final Provider<AccountSettings> callStateProvider;

    private final Provider<SettingsStore> contactProvider;

    private final Provider<PresenceManager> settingsProvider;

    /**
     * Stores the providers without calling them, so no dependency exists until injection.
     */
    public VersionInfoActivityMembersInjector(Provider<BrandLogoProvider> presenterProvider,
                                              Provider<AccountSettings> callStateProvider,
                                              Provider<SettingsStore> contactProvider,
                                              Provider<PresenceManager> settingsProvider) {

        this.presenterProvider = presenterProvider;
        this.callStateProvider = callStateProvider;
        this.contactProvider = contactProvider;
        this.settingsProvider = settingsProvider;
    }

    public static MembersInjector<VersionInfoActivity> create(
            Provider<BrandLogoProvider> presenterProvider,
            Provider<AccountSettings> callStateProvider,
            Provider<SettingsStore> contactProvider,
            Provider<PresenceManager> settingsProvider) {
        // Forwards the arguments unchanged; the four type arguments differ, so swapping two would
        // not compile.
        return new VersionInfoActivityMembersInjector(
                presenterProvider, callStateProvider, contactProvider, settingsProvider);
    }

    @Override
    public void injectMembers(VersionInfoActivity instance) {
        // Throws before any assignment, so a null target never triggers a provider.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
        // settings here and pushRegistry below both read callStateProvider; they share an
        // AccountSettings only if that binding is scoped.
        instance.settings = callStateProvider.get();
        instance.callManager = contactProvider.get();
        instance.presence = settingsProvider.get();
        instance.pushRegistry = callStateProvider.get();
    }
}
