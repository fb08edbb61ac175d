/*
 * Returns a ContactActionHandler built by ActivityComponentModule.createViewController on each
 * get, rejecting a null result with NullPointerException. BindingFactory takes this kind of
 * handler as its input.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.contacts.details.ContactActionHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoreFactory implements Factory<ContactActionHandler> {
  private final ActivityComponentModule module;

  public StoreFactory(ActivityComponentModule module) {
    this.module = module;
  }

  @Override
  public ContactActionHandler get() {
    return Preconditions.checkNotNull(
        module.createViewController(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContactActionHandler> create(ActivityComponentModule module) {
    return new StoreFactory(module);
  }
}
