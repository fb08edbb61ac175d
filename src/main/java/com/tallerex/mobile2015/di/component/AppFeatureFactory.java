/*
 * Provides the ApplicationComponent's GroupRepository to the JobServicesComponent graph;
 * construction grabs the builder's module, and get() delegates to it.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.GroupRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class AppFeatureFactory implements Factory<GroupRepository> {
  final JobServicesComponent component;
  final JobServicesComponent.Builder builder;

  private final ApplicationComponent module;

  AppFeatureFactory(JobServicesComponent component, JobServicesComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    // The builder must carry its module before this factory is built.
    this.module = this.builder.module;
  }

  @Override
  public GroupRepository get() {
    // getGroupRepository runs on every call; nothing cached here.
    GroupRepository groupRepository = module.getGroupRepository();
    // Null fails fast with NullPointerException carrying this message, so injected fields never
    // receive null.
    Preconditions.checkNotNull(groupRepository, "Cannot return null from a non-@Nullable component method");
    return groupRepository;
  }
}
