package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.contacts.ContactListLoader;
import com.tallerex.mobile2015.details.DetailsPresenter;

public final class DetailsPresenterFactory implements c.a.b_2<DetailsPresenter> {
    private final e.a.a_2<ContactListLoader> contactListLoaderProvider;
    private final RequestModule module;

    public DetailsPresenterFactory(RequestModule requestModule, e.a.a_2<ContactListLoader> provider) {
        this.module = requestModule;
        this.contactListLoaderProvider = provider;
    }

    public static c.a.b_2<DetailsPresenter> create(RequestModule requestModule, e.a.a_2<ContactListLoader> provider) {
        return new DetailsPresenterFactory(requestModule, provider);
    }

    @Override
    public DetailsPresenter get() {
        // The ContactListLoader is fetched on every call and handed straight to the module. Each
        // DetailsPresenter therefore gets whatever the loader provider yields at that moment.
        DetailsPresenter provideResponseMapper = this.module.provideResponseMapper(this.contactListLoaderProvider.get());
        c.a.d_2.a(provideResponseMapper, "Cannot return null from a non-@Nullable @Provides method");
        return provideResponseMapper;
    }
}
