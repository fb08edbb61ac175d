/*
 * Builds the injector for DoNotDisturbAppWidgetProvider. The Builder needs both a
 * WidgetProviderModule and an ApplicationComponent before build() succeeds; the private
 * constructor then runs initialize. That creates a cached AppWidgetProvider provider and an
 * AccountSettings factory, and hands only the settings factory to the members injector. The inject
 * method forwards to that prebuilt injector.
 */
package com.tallerex.mobile2015.di.component;

import android.appwidget.AppWidgetProvider;

import com.tallerex.mobile2015.di.factory2.WidgetProviderFactory;
import com.tallerex.mobile2015.di.factory2.WidgetProviderModule;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.widget.DoNotDisturbAppWidgetProvider;
import com.tallerex.mobile2015.widget.DoNotDisturbAppWidgetProviderMembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WidgetComponent implements DoNotDisturbInjector {
  private Provider<AppWidgetProvider> appWidgetProvider;

  private Provider<AccountSettings> settingsProvider;

  private MembersInjector<DoNotDisturbAppWidgetProvider> widgetInjector;

  public static Builder builder() {
    return new Builder();
  }

  private WidgetComponent(Builder builder) {
    initialize(builder);
  }

  private void initialize(final Builder builder) {

    // DoubleCheck memoizes the first AppWidgetProvider the module creates, so this component
    // yields a single instance.
    this.appWidgetProvider =
        DoubleCheck.provider(WidgetProviderFactory.create(builder.widgetProviderModule));
    this.settingsProvider = new WidgetSettingsFactory(this, builder);
    // Runs after settingsProvider is assigned, since create takes its current value.
    this.widgetInjector =
        DoNotDisturbAppWidgetProviderMembersInjector.create(settingsProvider);
  }

  @Override
  public void injectDoNotDisturbAppWidgetProvider(DoNotDisturbAppWidgetProvider provider) {
    widgetInjector.injectMembers(provider);
  }

  public static final class Builder {
    private WidgetProviderModule widgetProviderModule;

    /**
     * Package-private so WidgetSettingsFactory can read it when constructed.
     */
    ApplicationComponent componentModule;

    private Builder() {}

    public DoNotDisturbInjector build() {
      // Both modules are required; when neither is set, the WidgetProviderModule message wins
      // because it is checked first.
      if (widgetProviderModule == null) {
        throw new IllegalStateException(
            WidgetProviderModule.class.getCanonicalName() + " must be set");
      }
      if (componentModule == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new WidgetComponent(this);
    }

    public Builder setComponentModule(ApplicationComponent componentModule) {
      this.componentModule = Preconditions.checkNotNull(componentModule);
      return this;
    }

    public Builder setWidgetProviderModule(WidgetProviderModule widgetProviderModule) {
      this.widgetProviderModule = Preconditions.checkNotNull(widgetProviderModule);
      return this;
    }
  }
}
