/*
 * Passes the parent component's DataStore provider into GroupsComponent, where
 * RequestHandlerFactory consumes it for the contact list loader.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.rx.Provider;
import com.tallerex.mobile2015.repository.DataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies Provider<DataStore> to GroupsComponent through the parent's getDataStoreProvider(),
 * which the contact list loader consumes.
 */
class GroupsListUseCaseProvider implements Factory<Provider<DataStore>> {
    final GroupsComponent component;
    final GroupsComponent.GroupsBuilder builder;
    private final ApplicationComponent delegate;

    GroupsListUseCaseProvider(GroupsComponent groupsComponent, GroupsComponent.GroupsBuilder groupsBuilder) {
        this.component = groupsComponent;
        this.builder = groupsBuilder;
        // Taken from the builder after build() has rejected a missing parent.
        this.delegate = groupsBuilder.dependencies;
    }

    @Override
    public Provider<DataStore> get() {
        // A null from getDataStoreProvider() throws NullPointerException before the cast result is
        // returned.
        return (Provider) Preconditions.checkNotNull(this.delegate.getDataStoreProvider(), "Cannot return null from a non-@Nullable component method");
    }
}
