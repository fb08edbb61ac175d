/*
 * Fills the six injectable fields of a ContactChooseActivity from five Dagger providers. The
 * providers are stored at construction and called only in injectMembers, which assigns one get()
 * result per field. The first five fields follow the same pattern as the other activity injectors
 * here, with callStateProvider read twice. The sixth, presenter2, receives a CallScreenPresenter.
 */
package com.tallerex.mobile2015.activities;

import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.repository.SettingsStore;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.presenter2.CallScreenPresenter;
import com.tallerex.mobile2015.dialing.BrandLogoProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ContactChooseActivityMembersInjector implements MembersInjector<ContactChooseActivity> {
    private final Provider<BrandLogoProvider> presenterProvider;

    private final Provider<AccountSettings> callStateProvider;

    private final Provider<SettingsStore> contactProvider;

    private final Provider<PresenceManager> settingsProvider;

    private final Provider<CallScreenPresenter> contactListProvider;

    /**
     * Stores the providers only; nothing is built until injectMembers runs.
     */
    public ContactChooseActivityMembersInjector(Provider<BrandLogoProvider> presenterProvider,
                                                Provider<AccountSettings> callStateProvider,
                                                Provider<SettingsStore> contactProvider,
                                                Provider<PresenceManager> settingsProvider,
                                                Provider<CallScreenPresenter> contactListProvider) {

        this.presenterProvider = presenterProvider;
        this.callStateProvider = callStateProvider;
        this.contactProvider = contactProvider;
        this.settingsProvider = settingsProvider;
        this.contactListProvider = contactListProvider;
    }

    public static MembersInjector<ContactChooseActivity> create(
            Provider<BrandLogoProvider> presenterProvider,
            Provider<AccountSettings> callStateProvider,
            Provider<SettingsStore> contactProvider,
            Provider<PresenceManager> settingsProvider,
            Provider<CallScreenPresenter> contactListProvider) {
        // Arguments go through in constructor order; all five type arguments differ, so swapping
        // two would not compile.
        return new ContactChooseActivityMembersInjector(
                presenterProvider, callStateProvider, contactProvider, settingsProvider, contactListProvider);
    }

    @Override
    public void injectMembers(ContactChooseActivity instance) {
        // A null target fails fast, before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
        instance.settings = callStateProvider.get();
        instance.callManager = contactProvider.get();
        instance.presence = settingsProvider.get();
        // settings and pushRegistry both come from callStateProvider; they are one AccountSettings
        // only if that binding is scoped.
        instance.pushRegistry = callStateProvider.get();
        // presenter2 is a separate field from presenter: presenter holds a BrandLogoProvider,
        // while presenter2 holds a CallScreenPresenter from its own provider.
        instance.presenter2 = contactListProvider.get();
    }
}
