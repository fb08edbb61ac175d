/*
 * Holds two plain factory methods that build favorites objects with new and keep no state between
 * calls. ControllerFactory calls createViewModelUseCase with values from its providers.
 * createFavoriteListMapper builds a FavoriteListMapper from a Context and an AccountSettings.
 */
package com.tallerex.mobile2015.di.factory2;

import android.content.Context;

import com.tallerex.mobile2015.rx.SchedulerProvider;
import com.tallerex.mobile2015.e.e.favorites.ViewModelUseCase;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.repository.GroupRepository;
import com.tallerex.mobile2015.model.FavoritesViewModel;
import com.tallerex.mobile2015.favorites.mapper.FavoriteListMapper;

public class ServiceModule3 {

  public ViewModelUseCase<FavoritesViewModel> createViewModelUseCase(SchedulerProvider schedulers,
      GroupRepository groupRepository, AccountSettings accountSettings, FavoriteListMapper favoriteListMapper) {

    // Each call returns a new use case, with the arguments passed in the order they were received.
    return new ViewModelUseCase<FavoritesViewModel>(schedulers, groupRepository, accountSettings,
        favoriteListMapper);
  }

  public FavoriteListMapper createFavoriteListMapper(Context context, AccountSettings accountSettings){
    return new FavoriteListMapper(context, accountSettings);
  }
}
