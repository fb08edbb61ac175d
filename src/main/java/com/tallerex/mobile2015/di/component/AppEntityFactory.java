/*
 * Bridges the ApplicationComponent's ContactRepository into the JobServicesComponent graph: the
 * constructor keeps the builder's module, and get() asks it for the repository.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.ContactRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class AppEntityFactory implements Factory<ContactRepository> {
  final JobServicesComponent component;
  final JobServicesComponent.Builder builder;

  private final ApplicationComponent module;

  AppEntityFactory(JobServicesComponent component, JobServicesComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    // Read at construction time; a builder without its module set yields a factory whose get()
    // throws NullPointerException.
    this.module = this.builder.module;
  }

  @Override
  public ContactRepository get() {
    // Each call delegates to getContactRepository; no caching here.
    ContactRepository contactRepository = module.getContactRepository();
    Preconditions.checkNotNull(contactRepository, "Cannot return null from a non-@Nullable component method");
    return contactRepository;
  }
}
