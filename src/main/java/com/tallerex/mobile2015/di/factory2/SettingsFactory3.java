/*
 * Dagger factory for the ViewModelMapper from UserProfileViewModel to CallPreferences, obtained
 * from ActivityModule2.provideDataSource.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.helper.ViewModelMapper;
import com.tallerex.mobile2015.model2.CallPreferences;
import com.tallerex.mobile2015.model.UserProfileViewModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsFactory3 implements Factory<ViewModelMapper<UserProfileViewModel, CallPreferences>> {
  private final ActivityModule2 module;

  public SettingsFactory3(ActivityModule2 module) {
    this.module = module;
  }

  public static Factory<ViewModelMapper<UserProfileViewModel, CallPreferences>> create(ActivityModule2 module) {
    return new SettingsFactory3(module);
  }

  @Override public ViewModelMapper<UserProfileViewModel, CallPreferences> get() {
    // With no dependencies to resolve, get() only calls the module. Whether it returns a shared or
    // a fresh mapper is up to ActivityModule2, and a null result throws a NullPointerException
    // with the message below.
    ViewModelMapper<UserProfileViewModel, CallPreferences> provided = module.provideDataSource();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
