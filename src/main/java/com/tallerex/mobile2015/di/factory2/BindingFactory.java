/*
 * Produces a ContactActionListener by asking storeProvider for a ContactActionHandler and passing
 * it to ActivityComponentModule.bindViewController, then rejecting a null result with
 * NullPointerException. storeProvider is read anew on every get, so whether the handler is shared
 * depends on how that provider is bound.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.contacts.details.ContactActionHandler;
import com.tallerex.mobile2015.contacts.details.ContactActionListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BindingFactory implements Factory<ContactActionListener> {
  private final ActivityComponentModule module;

  private final Provider<ContactActionHandler> storeProvider;

  public BindingFactory(
      ActivityComponentModule module, Provider<ContactActionHandler> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public ContactActionListener get() {
    return Preconditions.checkNotNull(module.bindViewController(storeProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContactActionListener> create(
      ActivityComponentModule module, Provider<ContactActionHandler> storeProvider) {
    return new BindingFactory(module, storeProvider);
  }
}
