/*
 * Dagger factory that builds a new ContactImageLoader on each get(), pulling the Context and the
 * DataStore provider from the injected providers at that moment. The outer javax Provider yields
 * the project's own rx Provider, which the loader calls again for each DataStore image load.
 */
package com.tallerex.mobile2015.contactimage;

import android.content.Context;

import com.tallerex.mobile2015.repository.DataStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContactImageLoaderFactory implements Factory<ContactImageLoader>
{
    private final Provider<Context> contextProvider;

    private final Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> sourceProvider;

    public ContactImageLoaderFactory( Provider<Context> contextProvider, Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> sourceProvider )
    {

        this.contextProvider = contextProvider;
        this.sourceProvider = sourceProvider;
    }

    @Override
    public ContactImageLoader get()
    {
        return new ContactImageLoader( contextProvider.get(), sourceProvider.get() );
    }

    public static Factory<ContactImageLoader> create(
            Provider<Context> contextProvider,
            Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> sourceProvider )
    {
        return new ContactImageLoaderFactory( contextProvider, sourceProvider );
    }
}
