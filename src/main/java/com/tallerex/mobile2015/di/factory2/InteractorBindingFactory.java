/*
 * Provides GroupRepository by passing a ContactFavoritesRepository from its provider through the
 * module's bindMediaSource and returning that same repository.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.data.repository.ContactFavoritesRepository;
import com.tallerex.mobile2015.repository.GroupRepository;

public final class InteractorBindingFactory implements dagger.internal.Factory<GroupRepository> {
    private final javax.inject.Provider<ContactFavoritesRepository> contactFavoritesRepositoryProvider;
    private final AppModule module;

    public InteractorBindingFactory(AppModule appModule, javax.inject.Provider<ContactFavoritesRepository> provider) {
        this.module = appModule;
        this.contactFavoritesRepositoryProvider = provider;
    }

    public static dagger.internal.Factory<GroupRepository> create(AppModule appModule, javax.inject.Provider<ContactFavoritesRepository> provider) {
        return new InteractorBindingFactory(appModule, provider);
    }

    @Override
    public GroupRepository get() {
        AppModule appModule = this.module;
        // Asked on each get(); whether the same repository comes back each time depends on the
        // provider.
        ContactFavoritesRepository contactFavoritesRepository = this.contactFavoritesRepositoryProvider.get();
        // bindMediaSource's return value is dropped, so callers receive the fetched
        // ContactFavoritesRepository itself, typed as GroupRepository.
        appModule.bindMediaSource(contactFavoritesRepository);
        // Checked after the module call, so bindMediaSource sees the value before any null check.
        dagger.internal.Preconditions.checkNotNull(contactFavoritesRepository, "Cannot return null from a non-@Nullable @Provides method");
        return contactFavoritesRepository;
    }
}
