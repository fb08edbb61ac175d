package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.ContactRepository;

/**
 * CallComponent's ContactRepository is the result of getContactRepository() on the application
 * component.
 */
class AppLocaleFactory implements dagger.internal.Factory<ContactRepository> {
    private final ApplicationComponent dependencies;
    final CallComponent.Builder builder;
    final CallComponent component;

    AppLocaleFactory(CallComponent component, CallComponent.Builder builder) {
        this.component = component;
        this.builder = builder;
        this.dependencies = builder.dependencies;
    }

    @Override
    public ContactRepository get() {
        // Null from getContactRepository() throws NullPointerException with this message.
        return dagger.internal.Preconditions.checkNotNull(dependencies.getContactRepository(), "Cannot return null from a non-@Nullable component method");

    }
}
