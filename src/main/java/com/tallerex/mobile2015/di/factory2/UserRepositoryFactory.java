package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.data.repository.CurrentUserRepository;
import com.tallerex.mobile2015.repository.PresenceManager;

public final class UserRepositoryFactory implements c.a.b_2<PresenceManager> {
    private final e.a.a_2<CurrentUserRepository> currentUserRepositoryProvider;
    private final AppModule module;

    public UserRepositoryFactory(AppModule appModule, e.a.a_2<CurrentUserRepository> provider) {
        this.module = appModule;
        this.currentUserRepositoryProvider = provider;
    }

    public static c.a.b_2<PresenceManager> create(AppModule appModule, e.a.a_2<CurrentUserRepository> provider) {
        return new UserRepositoryFactory(appModule, provider);
    }

    @Override
    public PresenceManager get() {
        AppModule appModule = this.module;
        // Fetched on every call; no instance is kept in this factory.
        CurrentUserRepository currentUserRepository = this.currentUserRepositoryProvider.get();
        // bindSettingsSource is called for its effect only. Its result is ignored, and the
        // CurrentUserRepository itself is returned as the PresenceManager.
        appModule.bindSettingsSource(currentUserRepository);
        c.a.d_2.a(currentUserRepository, "Cannot return null from a non-@Nullable @Provides method");
        return currentUserRepository;
    }
}
