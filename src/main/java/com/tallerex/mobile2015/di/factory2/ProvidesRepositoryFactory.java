/*
 * Dagger factory that creates a PresenceController through ActivityModule2.createHandler from a
 * PresenceSession and a PresenceManager. Each get() queries both providers and the module again;
 * this class keeps no instance.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.cache.PresenceController;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.repository.PresenceSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidesRepositoryFactory implements Factory<PresenceController> {
  private final ActivityModule2 module;

  private final Provider<PresenceSession> sourceProvider;

  private final Provider<PresenceManager> cacheProvider;

  public ProvidesRepositoryFactory(ActivityModule2 module, Provider<PresenceSession> sourceProvider, Provider<PresenceManager> cacheProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override public PresenceController get() {
    // The session provider is resolved before the manager provider, matching the argument order
    // createHandler takes.
    PresenceController result = module.createHandler(sourceProvider.get(), cacheProvider.get());
    // A null from createHandler is turned into a NullPointerException with this message.
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<PresenceController> create(ActivityModule2 module, Provider<PresenceSession> sourceProvider, Provider<PresenceManager> cacheProvider) {
    return new ProvidesRepositoryFactory(module, sourceProvider, cacheProvider);
  }
}
