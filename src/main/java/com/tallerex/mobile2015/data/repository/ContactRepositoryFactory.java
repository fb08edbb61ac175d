/*
 * Dagger factory that builds a new ContactDataRepository on every get(), pulling each of the eight
 * dependencies from its Provider at that moment. The static create() only wraps the providers, and
 * no provider is called until get(). Each provider is stored under the name of the repository
 * field it feeds.
 */
package com.tallerex.mobile2015.data.repository;

import android.content.Context;

import com.tallerex.mobile2015.core.eventbus.EventBus;
import com.tallerex.mobile2015.contactimage.ContactImageLoader;
import com.tallerex.mobile2015.data.repository.contact.ContactDatasource;
import com.tallerex.mobile2015.data.repository.local.ContactRepository;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.repository.PresenceSession;
import com.tallerex.mobile2015.helper.ContactNameFormatter;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class ContactRepositoryFactory implements Factory<ContactDataRepository> {
    private final Provider<Context> context;
    private final Provider<List<ContactDatasource>> contactSources;
    private final Provider<ContactRepository> contactStorage;
    private final Provider<ContactImageLoader> presenceSyncer;
    private final Provider<PresenceManager> presencePolicy;
    private final Provider<ContactNameFormatter> contactSourceResolver;
    private final Provider<PresenceSession> presenceState;
    private final Provider<EventBus> eventBus;

    /**
     * Providers must be passed in this order: datasource list, contact store, image loader,
     * presence manager, context, name formatter, presence session, event bus. This order differs
     * from the field declaration order.
     */
    public ContactRepositoryFactory(Provider<List<ContactDatasource>> provider, Provider<ContactRepository> provider2, Provider<ContactImageLoader> provider3, Provider<PresenceManager> provider4, Provider<Context> provider5, Provider<ContactNameFormatter> provider6, Provider<PresenceSession> provider7, Provider<EventBus> provider8) {
        this.contactSources = provider;
        this.contactStorage = provider2;
        this.presenceSyncer = provider3;
        this.presencePolicy = provider4;
        this.context = provider5;
        this.contactSourceResolver = provider6;
        this.presenceState = provider7;
        this.eventBus = provider8;
    }

    public static Factory<ContactDataRepository> create(Provider<List<ContactDatasource>> provider, Provider<ContactRepository> provider2, Provider<ContactImageLoader> provider3, Provider<PresenceManager> provider4, Provider<Context> provider5, Provider<ContactNameFormatter> provider6, Provider<PresenceSession> provider7, Provider<EventBus> provider8) {
        return new ContactRepositoryFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    @Override
    public ContactDataRepository get() {
        // Arguments reach the repository constructor in the order the providers were passed; for
        // example, provider3's ContactImageLoader becomes presenceSyncer. Nothing is cached, so
        // two get() calls give two repositories, each with its own copy of the datasource list.
        // Whether the dependencies themselves are shared depends on the providers.
        return new ContactDataRepository(this.contactSources.get(), this.contactStorage.get(), this.presenceSyncer.get(), this.presencePolicy.get(), this.context.get(), this.contactSourceResolver.get(), this.presenceState.get(), this.eventBus.get());
    }
}
