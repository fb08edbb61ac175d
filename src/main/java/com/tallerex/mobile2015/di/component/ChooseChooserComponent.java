/*
 * Builds the object graph that injects ChooseChooserActivity. Builder collects an ActivityModule
 * and an ApplicationComponent, and build() refuses to continue unless both are present. The
 * constructor then runs initialize(), which wires an activity provider from the module and four
 * pass-through providers that read builder.component. Those four providers are handed to the
 * activity's members injector, and injectChooseChooserActivity simply delegates to it.
 */
package com.tallerex.mobile2015.di.component;

import android.app.Activity;

import com.tallerex.mobile2015.activities.ChooseChooserActivity;
import com.tallerex.mobile2015.activities.ChooseChooserActivityMembersInjector;
import com.tallerex.mobile2015.di.factory2.ActivityModule;
import com.tallerex.mobile2015.di.factory2.ActivityProvider;
import com.tallerex.mobile2015.dialing.BrandLogoProvider;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.repository.SettingsStore;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ChooseChooserComponent implements ChooseChooserInjector {
  private Provider<Activity> activityProvider;

  private Provider<AccountSettings> hProvider;

  private Provider<BrandLogoProvider> settingsProvider;

  private Provider<SettingsStore> cProvider;

  private Provider<PresenceManager> fProvider;

  private MembersInjector<ChooseChooserActivity> chooseChooserActivityMembersInjector;

  public static Builder builder() {
    return new Builder();
  }

  private ChooseChooserComponent(Builder builder) {
    initialize(builder);
  }

  private void initialize(final Builder builder) {
    // DoubleCheck memoizes the first result, so every request within this component instance gets
    // the same Activity.
    this.activityProvider =
        DoubleCheck.provider(ActivityProvider.create(builder.module));
    // Each provider copies builder.component in its constructor, so this wiring depends on build()
    // having already rejected a null component.
    this.settingsProvider = new ActivityPProvider(this, builder);
    this.hProvider = new ActivityHProvider(this, builder);
    this.cProvider = new ActivityCProvider(this, builder);
    this.fProvider = new ActivityFProvider(this, builder);
    // The argument order must match the parameter order of the members injector's create().
    this.chooseChooserActivityMembersInjector =
        ChooseChooserActivityMembersInjector.create(
            settingsProvider, hProvider, cProvider, fProvider);
  }

  @Override
  public void injectChooseChooserActivity(ChooseChooserActivity target) {
    chooseChooserActivityMembersInjector.injectMembers(target);
  }

  public static final class Builder {
    private ActivityModule module;

    ApplicationComponent component;

    private Builder() {}

    public ChooseChooserInjector build() {
      // Both checks run before the constructor, so a missing value fails here with an
      // IllegalStateException naming the class, not later inside a provider.
      if (module == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (component == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new ChooseChooserComponent(this);
    }

    public Builder setModule(ActivityModule module) {
      // Null is rejected at once with NullPointerException, so build() sees null only when the
      // setter was never called. A repeated call keeps the last value.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setComponent(ApplicationComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }
}
