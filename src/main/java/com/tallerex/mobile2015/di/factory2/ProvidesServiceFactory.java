/*
 * Dagger factory that creates a FavoritesListUseCase via FeatureModule.createFavoritesListUseCase
 * from a GroupRepository and a SchedulerProvider. Each get() resolves both providers and calls the
 * module again.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.rx.SchedulerProvider;
import com.tallerex.mobile2015.e.e.favorites.FavoritesListUseCase;
import com.tallerex.mobile2015.repository.GroupRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidesServiceFactory implements Factory<FavoritesListUseCase> {
  private final FeatureModule module;

  private final Provider<GroupRepository> sessionProvider;

  private final Provider<SchedulerProvider> apiProvider;

  public ProvidesServiceFactory(FeatureModule module, Provider<GroupRepository> sessionProvider, Provider<SchedulerProvider> apiProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.apiProvider = apiProvider;
  }

  @Override public FavoritesListUseCase get() {
    // Unlike the ActivityModule factories, this one passes the SchedulerProvider second, so the
    // GroupRepository provider is queried first.
    FavoritesListUseCase result = module.createFavoritesListUseCase(sessionProvider.get(), apiProvider.get());
    // A null from the module throws NullPointerException with this message.
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  /**
   * Stores its arguments; no provider is called until get().
   */
  public static Factory<FavoritesListUseCase> create(FeatureModule module, Provider<GroupRepository> sessionProvider, Provider<SchedulerProvider> apiProvider) {
    return new ProvidesServiceFactory(module, sessionProvider, apiProvider);
  }
}
