/*
 * Produces DetailsPresenter by passing a ContactListLoader from its provider to
 * RequestModule.provideResponseMapper and returning that method's result.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.contacts.ContactListLoader;
import com.tallerex.mobile2015.details.DetailsPresenter;

public final class DetailsPresenterFactory implements dagger.internal.Factory<DetailsPresenter> {
    private final javax.inject.Provider<ContactListLoader> contactListLoaderProvider;
    private final RequestModule module;

    public DetailsPresenterFactory(RequestModule requestModule, javax.inject.Provider<ContactListLoader> provider) {
        this.module = requestModule;
        this.contactListLoaderProvider = provider;
    }

    public static dagger.internal.Factory<DetailsPresenter> create(RequestModule requestModule, javax.inject.Provider<ContactListLoader> provider) {
        return new DetailsPresenterFactory(requestModule, provider);
    }

    @Override
    public DetailsPresenter get() {
        // The loader is fetched on every get() and passed straight through; the returned presenter
        // is whatever provideResponseMapper builds, not the loader.
        DetailsPresenter provideResponseMapper = this.module.provideResponseMapper(this.contactListLoaderProvider.get());
        // A null from provideResponseMapper throws NullPointerException here, so callers always
        // get a presenter.
        dagger.internal.Preconditions.checkNotNull(provideResponseMapper, "Cannot return null from a non-@Nullable @Provides method");
        return provideResponseMapper;
    }
}
