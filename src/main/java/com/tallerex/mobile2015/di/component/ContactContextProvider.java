/*
 * Delegating Factory that gives ContactChooseComponent the parent component's context(), which the
 * component passes to its view-model mapper factory.
 */
package com.tallerex.mobile2015.di.component;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class ContactContextProvider implements Factory<Context> {
    final ContactChooseComponent component;
    final ContactChooseComponent.ContactsBuilder builder;
    private final ApplicationComponent delegate;

    ContactContextProvider(ContactChooseComponent contactChooseComponent, ContactChooseComponent.ContactsBuilder contactsBuilder) {
        this.component = contactChooseComponent;
        this.builder = contactsBuilder;
        // Build() has already confirmed this field is non-null before the component constructs
        // this provider.
        this.delegate = contactsBuilder.dependencies;
    }

    @Override
    public Context get() {
        // A null context() throws NullPointerException here instead of reaching the mapper.
        return Preconditions.checkNotNull(this.delegate.context(), "Cannot return null from a non-@Nullable component method");
    }
}
