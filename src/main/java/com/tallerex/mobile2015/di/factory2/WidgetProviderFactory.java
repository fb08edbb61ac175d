/*
 * Hands out the AppWidgetProvider held by a WidgetProviderModule: get calls its package-private
 * getWidgetProvider each time, so it always returns that module's stored instance, or throws
 * NullPointerException if it is null.
 */
package com.tallerex.mobile2015.di.factory2;

import android.appwidget.AppWidgetProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WidgetProviderFactory implements Factory<AppWidgetProvider> {
  private final WidgetProviderModule module;

  public WidgetProviderFactory(WidgetProviderModule module) {
    this.module = module;
  }

  @Override
  public AppWidgetProvider get() {
    return Preconditions.checkNotNull(
        module.getWidgetProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppWidgetProvider> create(WidgetProviderModule module) {
    return new WidgetProviderFactory(module);
  }
}
