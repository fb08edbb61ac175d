/*
 * Delegating Factory feeding the parent's contact repository into the contact-choosing graph,
 * where ItemListFactory receives it.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.ContactRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides ContactRepository for ContactChooseComponent by delegating to the parent's
 * getContactRepository().
 */
class MoreServiceProvider implements Factory<ContactRepository> {
    final ContactChooseComponent component;
    final ContactChooseComponent.ContactsBuilder builder;
    private final ApplicationComponent delegate;

    MoreServiceProvider(ContactChooseComponent contactChooseComponent, ContactChooseComponent.ContactsBuilder contactsBuilder) {
        this.component = contactChooseComponent;
        this.builder = contactsBuilder;
        // Build() has already confirmed the parent is non-null when this field is read.
        this.delegate = contactsBuilder.dependencies;
    }

    @Override
    public ContactRepository get() {
        // Throws NullPointerException if getContactRepository() returns null.
        return Preconditions.checkNotNull(this.delegate.getContactRepository(), "Cannot return null from a non-@Nullable component method");
    }
}
