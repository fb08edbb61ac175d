/*
 * Bridges the scheduler source from the parent into GroupsComponent, where it feeds
 * RequestHandlerFactory.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies SchedulerProvider to GroupsComponent from the parent's getSchedulerProvider(), asked anew on
 * every get().
 */
class GroupsUserInfoProvider implements Factory<SchedulerProvider> {
    final GroupsComponent component;
    final GroupsComponent.GroupsBuilder builder;
    private final ApplicationComponent delegate;

    GroupsUserInfoProvider(GroupsComponent groupsComponent, GroupsComponent.GroupsBuilder groupsBuilder) {
        this.component = groupsComponent;
        this.builder = groupsBuilder;
        // Read from the builder after build() has confirmed the parent is set.
        this.delegate = groupsBuilder.dependencies;
    }

    @Override
    public SchedulerProvider get() {
        // A null scheduler provider fails here with NullPointerException instead of reaching the
        // loader.
        return Preconditions.checkNotNull(this.delegate.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method");
    }
}
