/*
 * Supplies a ContactMapper by calling ActivityModule2.provideLocalStore on each get, so every
 * request receives a new ContactMapper. A null from the module throws NullPointerException.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.contactinfo.mapper.ContactMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocalStoreFactory implements Factory<ContactMapper> {
  private final ActivityModule2 module;

  public LocalStoreFactory(ActivityModule2 module) {
    this.module = module;
  }

  @Override
  public ContactMapper get() {
    return Preconditions.checkNotNull(
        module.provideLocalStore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContactMapper> create(ActivityModule2 module) {
    return new LocalStoreFactory(module);
  }
}
