/*
 * Delegating Factory for the groups graph. Each get() returns whatever the parent's presence
 * getter yields, since nothing is cached here.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.PresenceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies PresenceManager to GroupsComponent by forwarding to the parent ApplicationComponent's
 * getPresenceManager().
 */
class GroupsServiceProvider implements Factory<PresenceManager> {
    final GroupsComponent component;
    final GroupsComponent.GroupsBuilder builder;
    private final ApplicationComponent delegate;

    GroupsServiceProvider(GroupsComponent groupsComponent, GroupsComponent.GroupsBuilder groupsBuilder) {
        this.component = groupsComponent;
        this.builder = groupsBuilder;
        // Captured once, when the component constructs this provider, from the already-validated
        // builder.
        this.delegate = groupsBuilder.dependencies;
    }

    @Override
    public PresenceManager get() {
        // Throws NullPointerException with this message on a null result.
        return Preconditions.checkNotNull(this.delegate.getPresenceManager(), "Cannot return null from a non-@Nullable component method");
    }
}
