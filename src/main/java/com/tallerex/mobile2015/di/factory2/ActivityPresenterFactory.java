/*
 * Builds a ProfilePresenter by handing six injected dependencies to ActivityModule2.newPresenter.
 * The constructor and the static create method only store the module and the providers, and all
 * the work happens in get. get pulls one value from each provider, passes them in the order
 * Activity, PresenceSyncPresenter, EventBus, AttachmentLauncher, ProfileImageView and
 * ViewPresenter of UserProfileViewModel, and rejects a null result. Nothing is cached in this
 * class, so each get call asks every provider and the module again.
 */
package com.tallerex.mobile2015.di.factory2;

import android.app.Activity;

import com.tallerex.mobile2015.core.eventbus.EventBus;
import com.tallerex.mobile2015.presence.PresenceSyncPresenter;
import com.tallerex.mobile2015.cache.ViewPresenter;
import com.tallerex.mobile2015.model.UserProfileViewModel;
import com.tallerex.mobile2015.profile.ProfileImageView;
import com.tallerex.mobile2015.profile.ProfilePresenter;
import com.tallerex.mobile2015.forwarding.launcher.AttachmentLauncher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ActivityPresenterFactory
    implements Factory<ProfilePresenter> {
  /**
   * Its newPresenter method does the actual construction; this factory only gathers the arguments
   * for it.
   */
  private final ActivityModule2 module;
  private final Provider<Activity> activityProvider;
  /**
   * Field names do not match the provided types: this one holds PresenceSyncPresenter and the next holds
   * EventBus. Only the position in the newPresenter call ties each provider to its parameter.
   */
  private final Provider<PresenceSyncPresenter> eventBusProvider;
  private final Provider<EventBus> settingsProvider;
  private final Provider<AttachmentLauncher> navigatorProvider;
  private final Provider<ProfileImageView> sessionProvider;
  private final Provider<ViewPresenter<UserProfileViewModel>> listProvider;

  public ActivityPresenterFactory(ActivityModule2 module,
      Provider<Activity> activityProvider,
      Provider<PresenceSyncPresenter> eventBusProvider,
      Provider<EventBus> settingsProvider,
      Provider<AttachmentLauncher> navigatorProvider,
      Provider<ProfileImageView> sessionProvider,
      Provider<ViewPresenter<UserProfileViewModel>> listProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.eventBusProvider = eventBusProvider;
    this.settingsProvider = settingsProvider;
    this.navigatorProvider = navigatorProvider;
    this.sessionProvider = sessionProvider;
    this.listProvider = listProvider;
  }

  /**
   * Static entry point that is equivalent to the constructor and returns the factory typed as
   * Factory<ProfilePresenter>.
   */
  public static Factory<ProfilePresenter> create(
      ActivityModule2 module, Provider<Activity> activityProvider,
      Provider<PresenceSyncPresenter> eventBusProvider,
      Provider<EventBus> settingsProvider,
      Provider<AttachmentLauncher> navigatorProvider,
      Provider<ProfileImageView> sessionProvider,
      Provider<ViewPresenter<UserProfileViewModel>> listProvider) {
    return new ActivityPresenterFactory(module, activityProvider, eventBusProvider, settingsProvider,
        navigatorProvider, sessionProvider, listProvider);
  }

  @Override
  public ProfilePresenter get() {
    // Java evaluates the arguments left to right, so the providers are queried in field order. A
    // provider that throws stops the build before newPresenter runs.
    ProfilePresenter presenter = module.newPresenter(activityProvider.get(), eventBusProvider.get(),
        settingsProvider.get(), navigatorProvider.get(), sessionProvider.get(), listProvider.get());
    // If newPresenter returns null, checkNotNull throws NullPointerException with this message, so
    // a caller of get never receives a null presenter.
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
