/*
 * Provides PresenceManager by taking a CurrentUserRepository from its provider, passing it through
 * AppModule.bindSettingsSource, and returning that same repository.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.data.repository.CurrentUserRepository;
import com.tallerex.mobile2015.repository.PresenceManager;

public final class UserRepositoryFactory implements dagger.internal.Factory<PresenceManager> {
    private final javax.inject.Provider<CurrentUserRepository> currentUserRepositoryProvider;
    private final AppModule module;

    public UserRepositoryFactory(AppModule appModule, javax.inject.Provider<CurrentUserRepository> provider) {
        this.module = appModule;
        this.currentUserRepositoryProvider = provider;
    }

    public static dagger.internal.Factory<PresenceManager> create(AppModule appModule, javax.inject.Provider<CurrentUserRepository> provider) {
        return new UserRepositoryFactory(appModule, provider);
    }

    @Override
    public PresenceManager get() {
        AppModule appModule = this.module;
        // Fetched again for each get(); whether consumers share one repository depends on the
        // provider.
        CurrentUserRepository currentUserRepository = this.currentUserRepositoryProvider.get();
        // bindSettingsSource's result is discarded, so the PresenceManager handed out is always
        // the CurrentUserRepository fetched above.
        appModule.bindSettingsSource(currentUserRepository);
        // The check follows the module call, so bindSettingsSource may be called with null before
        // the NullPointerException is thrown.
        dagger.internal.Preconditions.checkNotNull(currentUserRepository, "Cannot return null from a non-@Nullable @Provides method");
        return currentUserRepository;
    }
}
