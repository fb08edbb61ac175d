/*
 * Fills four fields of the SwyxApplication instance from four Dagger providers, one provider per
 * field, with none read twice. create or the constructor stores the providers, and they are called
 * only inside injectMembers, after a null target is rejected.
 */
package com.tallerex.mobile2015.activities;

import com.tallerex.mobile2015.logging.LogToggle;
import com.tallerex.mobile2015.repository.ConnectionMonitor;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.sync.SyncJobScheduler;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SwyxApplicationMembersInjector implements MembersInjector<SwyxApplication> {
    private final Provider<AccountSettings> configProvider;

    private final Provider<LogToggle> accountProvider;

    private final Provider<ConnectionMonitor> storageProvider;

    private final Provider<SyncJobScheduler> loggerProvider;

    /**
     * No get() call happens here; dependencies are built only when injectMembers runs.
     */
    public SwyxApplicationMembersInjector(Provider<AccountSettings> configProvider,
                                          Provider<LogToggle> accountProvider,
                                          Provider<ConnectionMonitor> storageProvider,
                                          Provider<SyncJobScheduler> loggerProvider) {

        this.configProvider = configProvider;
        this.accountProvider = accountProvider;
        this.storageProvider = storageProvider;
        this.loggerProvider = loggerProvider;
    }

    public static MembersInjector<SwyxApplication> create(
            Provider<AccountSettings> configProvider,
            Provider<LogToggle> accountProvider,
            Provider<ConnectionMonitor> storageProvider,
            Provider<SyncJobScheduler> loggerProvider) {
        // Forwards the providers in constructor order; their four type arguments differ, so a swap
        // fails to compile.
        return new SwyxApplicationMembersInjector(
                configProvider, accountProvider, storageProvider, loggerProvider);
    }

    @Override
    public void injectMembers(SwyxApplication instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields take their values in this order; a throwing get() leaves the later fields as they
        // were.
        instance.settings = configProvider.get();
        instance.appServices = accountProvider.get();
        instance.stateStore = storageProvider.get();
        instance.presenceController = loggerProvider.get();
    }
}
