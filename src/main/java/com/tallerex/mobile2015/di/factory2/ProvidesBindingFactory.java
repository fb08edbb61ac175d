/*
 * Builds a ProfileImageView binding by reusing the ProfileImageController from its provider. get()
 * fetches a controller, hands it to the module's bindView, then returns that same object cast to
 * the view type.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.profile.ProfileImageController;
import com.tallerex.mobile2015.profile.ProfileImageView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidesBindingFactory implements Factory<ProfileImageView> {
  private final ActivityModule2 module;

  private final Provider<ProfileImageController> controllerSourceProvider;

  public ProvidesBindingFactory(ActivityModule2 module, Provider<ProfileImageController> controllerSourceProvider) {
    this.module = module;
    this.controllerSourceProvider = controllerSourceProvider;
  }

  @Override public ProfileImageView get() {
    ProfileImageController controller = controllerSourceProvider.get();
    // The module is called with the controller, but the controller itself is handed out as the view.
    module.bindView(controller);
    Preconditions.checkNotNull(controller, "Cannot return null from a non-@Nullable @Provides method");
    // The controller's runtime class must implement ProfileImageView or this cast throws
    // ClassCastException. Any value bindView returns is not used.
    return (ProfileImageView) controller;
  }

  public static Factory<ProfileImageView> create(ActivityModule2 module, Provider<ProfileImageController> controllerSourceProvider) {
    return new ProvidesBindingFactory(module, controllerSourceProvider);
  }
}
