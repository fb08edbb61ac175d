/*
 * Provides ContactRepository by taking a ContactDataRepository from its provider, passing it
 * through AppModule.bindCallRepository, and returning it.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.data.repository.ContactDataRepository;
import com.tallerex.mobile2015.repository.ContactRepository;

public final class RepositoryBindingFactory implements dagger.internal.Factory<ContactRepository> {
    private final AppModule module;
    /**
     * Supplies the concrete ContactDataRepository that callers receive as ContactRepository.
     */
    private final javax.inject.Provider<ContactDataRepository> repositoryProvider;

    public RepositoryBindingFactory(AppModule appModule, javax.inject.Provider<ContactDataRepository> provider) {
        this.module = appModule;
        this.repositoryProvider = provider;
    }

    public static dagger.internal.Factory<ContactRepository> create(AppModule appModule, javax.inject.Provider<ContactDataRepository> provider) {
        return new RepositoryBindingFactory(appModule, provider);
    }

    @Override
    public ContactRepository get() {
        AppModule appModule = this.module;
        // The provider is asked again on each get(), so sharing between callers depends on how it
        // is scoped.
        ContactDataRepository contactRepository = this.repositoryProvider.get();
        // The module hook runs before the return, but its result is dropped; callers get the
        // ContactDataRepository from the provider.
        appModule.bindCallRepository(contactRepository);
        // A null repository is caught here only after bindCallRepository has already been called
        // with it.
        dagger.internal.Preconditions.checkNotNull(contactRepository, "Cannot return null from a non-@Nullable @Provides method");
        return contactRepository;
    }
}
