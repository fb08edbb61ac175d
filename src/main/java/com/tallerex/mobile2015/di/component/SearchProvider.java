/*
 * Bridges the parent ApplicationComponent's GroupRepository into DaggerContactDetailsComponent as
 * a Factory, so it can be passed wherever a Provider of GroupRepository is expected.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.GroupRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for DaggerContactDetailsComponent. It returns the application component's getGroupRepository()
 * as GroupRepository and fetches it again on each get().
 */
class SearchProvider implements Factory<GroupRepository> {
  private final ApplicationComponent module;

  final DaggerContactDetailsComponent component;
  final DaggerContactDetailsComponent.ContactDetailsBuilder componentBuilder;

  SearchProvider(DaggerContactDetailsComponent component, DaggerContactDetailsComponent.ContactDetailsBuilder componentBuilder) {
    this.component = component;
    this.componentBuilder = componentBuilder;
    // Copied once at construction. The builder field must be set before this constructor runs, or
    // get() fails with NullPointerException.
    this.module = componentBuilder.applicationComponent;
  }

  @Override
  public GroupRepository get() {
    GroupRepository provided = module.getGroupRepository();
    // A null from the parent becomes a NullPointerException.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    return provided;
  }
}
