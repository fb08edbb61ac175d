/*
 * Adapts the parent ApplicationComponent's BrandingManager accessor to the Factory interface that
 * SettingsComponent's injectors take.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.helper.BrandingManager;

import dagger.internal.Factory;

/**
 * Supplies SettingsComponent's BrandingManager from the parent's getBrandingManager(), asking again on
 * every get() with no caching.
 */
class TimerProvider implements Factory<BrandingManager> {
    private final ApplicationComponent dependencies;
    final SettingsComponent component;
    final SettingsComponent.SettingsBuilder builder;

    TimerProvider(SettingsComponent component,
                  SettingsComponent.SettingsBuilder builder) {
        this.component = component;
        this.builder = builder;
        // Copied from the builder at construction, so the parent must already be set; reassigning
        // builder.dependencies afterwards has no effect.
        this.dependencies = builder.dependencies;

    }

    @Override
    public BrandingManager get() {
        BrandingManager provided = dependencies.getBrandingManager();
        // A null from the parent fails fast here rather than reaching an injected field.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
    }
}
