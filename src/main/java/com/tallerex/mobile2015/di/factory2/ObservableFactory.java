/*
 * Builds a ViewPresenter for UserProfileViewModel by passing ActivityModule2.createObservable a
 * ViewModelProvider and a mapper from UserProfileViewModel to CallPreferences. Both inputs come
 * from javax.inject providers that are opened on each get call. Nothing is cached, and a null
 * presenter from the module raises NullPointerException. ActivityPresenterFactory takes a provider
 * of this same ViewPresenter type as its last dependency.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.model2.CallPreferences;
import com.tallerex.mobile2015.helper.ViewModelMapper;
import com.tallerex.mobile2015.cache.ViewModelProvider;
import com.tallerex.mobile2015.cache.ViewPresenter;
import com.tallerex.mobile2015.model.UserProfileViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ObservableFactory
    implements Factory<ViewPresenter<UserProfileViewModel>> {
  private final ActivityModule2 module;
  /**
   * Holds a ViewModelProvider, the type UseCaseFactory returns, and supplies the first argument to
   * createObservable.
   */
  private final Provider<ViewModelProvider> useCaseProvider;
  private final Provider<ViewModelMapper<UserProfileViewModel, CallPreferences>> mapperProvider;

  public ObservableFactory(ActivityModule2 module,
      Provider<ViewModelProvider> useCaseProvider,
      Provider<ViewModelMapper<UserProfileViewModel, CallPreferences>> mapperProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
    this.mapperProvider = mapperProvider;
  }

  public static Factory<ViewPresenter<UserProfileViewModel>> create(
      ActivityModule2 module, Provider<ViewModelProvider> useCaseProvider,
      Provider<ViewModelMapper<UserProfileViewModel, CallPreferences>> mapperProvider) {
    return new ObservableFactory(module, useCaseProvider, mapperProvider);
  }

  @Override
  public ViewPresenter<UserProfileViewModel> get() {
    ViewPresenter<UserProfileViewModel> presenter = module.createObservable(useCaseProvider.get(),
        mapperProvider.get());
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
