/*
 * Supplies the ApplicationComponent's GroupRepository to the recents graph; the constructor reads
 * applicationComponent from the RecentsBuilder, and get() forwards to it.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.GroupRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class RecentsFeatureFactory implements Factory<GroupRepository> {
  final DaggerRecentsComponent component;
  final DaggerRecentsComponent.RecentsBuilder builder;

  private final ApplicationComponent module;

  RecentsFeatureFactory(
      DaggerRecentsComponent component, DaggerRecentsComponent.RecentsBuilder builder) {
    this.component = component;
    this.builder = builder;
    // Captured once; setting a different component on the builder later has no effect on this
    // factory, and a null here fails in get().
    this.module = this.builder.applicationComponent;
  }

  @Override
  public GroupRepository get() {
    // Each call asks getGroupRepository again; null throws NullPointerException with this message.
    GroupRepository groupRepository = module.getGroupRepository();
    Preconditions.checkNotNull(groupRepository, "Cannot return null from a non-@Nullable component method");
    return groupRepository;
  }
}
