/*
 * Dagger factory that assembles a ProfileImageController through ActivityModule2.createViewModel
 * from four injected providers: an AttachmentLauncher, an UploadRequest, a BrandLogoProvider and
 * AccountSettings. Each get() queries all four providers afresh and calls the module again, so
 * this class adds no caching of its own.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.rx.UploadRequest;
import com.tallerex.mobile2015.dialing.BrandLogoProvider;
import com.tallerex.mobile2015.profile.ProfileImageController;
import com.tallerex.mobile2015.forwarding.launcher.AttachmentLauncher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidesControllerFactory implements Factory<ProfileImageController> {
  private final ActivityModule2 module;

  private final Provider<AttachmentLauncher> attachmentLauncherProvider;

  private final Provider<UploadRequest> uploadRequestProvider;

  private final Provider<BrandLogoProvider> brandLogoProvider;

  private final Provider<AccountSettings> accountSettingsProvider;

  public ProvidesControllerFactory(ActivityModule2 module, Provider<AttachmentLauncher> attachmentLauncherProvider, Provider<UploadRequest> uploadRequestProvider, Provider<BrandLogoProvider> brandLogoProvider, Provider<AccountSettings> accountSettingsProvider) {
    this.module = module;
    this.attachmentLauncherProvider = attachmentLauncherProvider;
    this.uploadRequestProvider = uploadRequestProvider;
    this.brandLogoProvider = brandLogoProvider;
    this.accountSettingsProvider = accountSettingsProvider;
  }

  @Override public ProfileImageController get() {
    // The four providers are resolved left to right before createViewModel runs. If one of them
    // throws, the module is never called.
    ProfileImageController result = module.createViewModel(attachmentLauncherProvider.get(), uploadRequestProvider.get(), brandLogoProvider.get(), accountSettingsProvider.get());
    // A null from the module is turned into a NullPointerException with this message.
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  /**
   * Static entry point equivalent to the constructor; it stores the module and the providers
   * without calling any of them.
   */
  public static Factory<ProfileImageController> create(ActivityModule2 module, Provider<AttachmentLauncher> attachmentLauncherProvider, Provider<UploadRequest> uploadRequestProvider, Provider<BrandLogoProvider> brandLogoProvider, Provider<AccountSettings> accountSettingsProvider) {
    return new ProvidesControllerFactory(module, attachmentLauncherProvider, uploadRequestProvider, brandLogoProvider, accountSettingsProvider);
  }
}
