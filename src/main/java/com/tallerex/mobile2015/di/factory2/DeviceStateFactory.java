/*
 * Returns the AttachmentLauncher from ActivityModule2.provideViewBinder on each get(). It has no
 * dependencies and throws NullPointerException if the module yields null.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.forwarding.launcher.AttachmentLauncher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceStateFactory implements Factory<AttachmentLauncher> {
  private final ActivityModule2 module;

  public DeviceStateFactory(ActivityModule2 module) {
    this.module = module;
  }

  @Override
  public AttachmentLauncher get() {
    return Preconditions.checkNotNull(
        module.provideViewBinder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AttachmentLauncher> create(ActivityModule2 module) {
    return new DeviceStateFactory(module);
  }
}
