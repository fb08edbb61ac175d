package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.data.repository.ContactRepositoryImpl;
import com.tallerex.mobile2015.domain.gateway.ContactRepository;

public final class RepositoryBindingFactory implements c.a.b_2<ContactRepository> {
    private final AppModule module;
    private final e.a.a_2<ContactRepositoryImpl> repositoryProvider;

    public RepositoryBindingFactory(AppModule appModule, e.a.a_2<ContactRepositoryImpl> provider) {
        this.module = appModule;
        this.repositoryProvider = provider;
    }

    public static c.a.b_2<ContactRepository> create(AppModule appModule, e.a.a_2<ContactRepositoryImpl> provider) {
        return new RepositoryBindingFactory(appModule, provider);
    }

    @Override
    public ContactRepository get() {
        AppModule appModule = this.module;
        // Pulled from the upstream provider on every call; this factory keeps no instance.
        ContactRepositoryImpl contactRepository = this.repositoryProvider.get();
        // The module hook runs before the return, but its result is dropped; callers get the
        // ContactRepositoryImpl from the provider.
        appModule.bindCallRepository(contactRepository);
        c.a.d_2.a(contactRepository, "Cannot return null from a non-@Nullable @Provides method");
        return contactRepository;
    }
}
