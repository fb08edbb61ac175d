/*
 * Supplies the favorites ViewModelUseCase by collecting four dependencies and passing them to
 * ServiceModule3.createViewModelUseCase, which constructs the use case with new. The fields hold
 * javax.inject providers for SchedulerProvider, GroupRepository, AccountSettings and
 * FavoriteListMapper. get opens them in that order and forwards the values unchanged.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.rx.SchedulerProvider;
import com.tallerex.mobile2015.e.e.favorites.ViewModelUseCase;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.repository.GroupRepository;
import com.tallerex.mobile2015.model.FavoritesViewModel;
import com.tallerex.mobile2015.favorites.mapper.FavoriteListMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ControllerFactory
    implements Factory<ViewModelUseCase<FavoritesViewModel>> {
  /**
   * Its createViewModelUseCase receives the four values; this class keeps a reference to the
   * module and reuses it on every get.
   */
  private final ServiceModule3 module;
  private final Provider<SchedulerProvider> sessionProvider;
  private final Provider<GroupRepository> gatewayProvider;
  private final Provider<AccountSettings> storeProvider;
  private final Provider<FavoriteListMapper> serviceProvider;

  public ControllerFactory(ServiceModule3 module,
      Provider<SchedulerProvider> sessionProvider,
      Provider<GroupRepository> gatewayProvider,
      Provider<AccountSettings> storeProvider,
      Provider<FavoriteListMapper> serviceProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.gatewayProvider = gatewayProvider;
    this.storeProvider = storeProvider;
    this.serviceProvider = serviceProvider;
  }

  public static Factory<ViewModelUseCase<FavoritesViewModel>> create(
      ServiceModule3 module, Provider<SchedulerProvider> sessionProvider,
      Provider<GroupRepository> gatewayProvider, Provider<AccountSettings> storeProvider,
      Provider<FavoriteListMapper> serviceProvider) {
    return new ControllerFactory(module, sessionProvider, gatewayProvider, storeProvider, serviceProvider);
  }

  @Override
  public ViewModelUseCase<FavoritesViewModel> get() {
    // The argument order must match createViewModelUseCase's parameters: schedulers, group
    // repository, account settings, then mapper. The provider field names do not describe these
    // types, so follow the declared types when editing.
    ViewModelUseCase<FavoritesViewModel> useCase = module.createViewModelUseCase(sessionProvider.get(), gatewayProvider.get(),
        storeProvider.get(), serviceProvider.get());
    // A null use case from the module makes checkNotNull throw NullPointerException.
    Preconditions.checkNotNull(useCase, "Cannot return null from a non-@Nullable @Provides method");
    return useCase;
  }
}
