/*
 * Dagger factory that hands out the ContactRepository built by AppModule.createStorageBackend from
 * the injected Context.
 */
package com.tallerex.mobile2015.di.factory2;

import android.content.Context;
import com.tallerex.mobile2015.data.repository.local.ContactRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LocalStorageFactory implements Factory<ContactRepository> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public LocalStorageFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static Factory<ContactRepository> create(AppModule module, Provider<Context> contextProvider) {
    return new LocalStorageFactory(module, contextProvider);
  }

  @Override public ContactRepository get() {
    // The Context is resolved and the module called again on every get(). A null return triggers a
    // NullPointerException with the message below rather than reaching the caller.
    ContactRepository provided = module.createStorageBackend(contextProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
