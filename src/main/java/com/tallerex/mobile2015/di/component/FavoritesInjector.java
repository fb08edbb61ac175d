/*
 * Declares injection entry points, one overload each for FavoriteChooseActivity and
 * FavoritesFragment.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.activities.FavoriteChooseActivity;
import com.tallerex.mobile2015.fragments.FavoritesFragment;

public interface FavoritesInjector {
  void inject(FavoriteChooseActivity target);

  void inject(FavoritesFragment target);
}
