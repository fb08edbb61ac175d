/*
 * Builds a ContactFavoritesRepository for Dagger by taking one value from each of three
 * javax.inject providers and passing them to the repository constructor. The providers are only
 * stored when the factory is built and are queried in get, so each get call creates a new
 * repository from whatever the providers return at that moment.
 */
package com.tallerex.mobile2015.data.repository;

import com.tallerex.mobile2015.data.repository.local.ContactRepository;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.repository.DataStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContactFavoritesRepositoryFactory
    implements Factory<ContactFavoritesRepository> {

    /**
     * Yields the project's rx Provider, which is handed on unchanged; the DataStore itself is only
     * requested later, in fetchFavorites and syncFavorites.
     */
    private final Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> dataStoreProvider;
    private final Provider<ContactRepository> contactStorageProvider;
    private final Provider<AccountSettings> settingsProvider;

    public ContactFavoritesRepositoryFactory(
        final Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> dataStoreProvider,
        final Provider<ContactRepository> contactStorageProvider,
        final Provider<AccountSettings> settingsProvider
    ) {
        this.dataStoreProvider = dataStoreProvider;
        this.contactStorageProvider = contactStorageProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Static entry point with the same argument order as the constructor; it returns the Factory
     * interface, so callers need not name this concrete class.
     */
    public static Factory<ContactFavoritesRepository> create(
        final Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> dataStoreProvider,
        final Provider<ContactRepository> contactStorageProvider,
        final Provider<AccountSettings> settingsProvider
    ) {
        return new ContactFavoritesRepositoryFactory(
            dataStoreProvider,
            contactStorageProvider,
            settingsProvider
        );
    }

    @Override
    public ContactFavoritesRepository get() {
        // Arguments are positional and must keep the constructor's order: the rx Provider for the
        // data store, then contact storage, then account settings.
        return new ContactFavoritesRepository(
            dataStoreProvider.get(),
            contactStorageProvider.get(),
            settingsProvider.get()
        );
    }

}
