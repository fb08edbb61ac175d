/*
 * Adapts the parent ApplicationComponent's BaseRequest accessor to the Factory interface that
 * SettingsComponent's injectors use.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.rx.BaseRequest;

import dagger.internal.Factory;

/**
 * Supplies SettingsComponent's BaseRequest from the parent's getBaseRequest(), asking again on every
 * get() with no caching.
 */
class RecordProvider implements Factory<BaseRequest> {
    private final ApplicationComponent dependencies;
    final SettingsComponent component;
    final SettingsComponent.SettingsBuilder builder;

    RecordProvider(SettingsComponent component,
                   SettingsComponent.SettingsBuilder builder) {
        this.component = component;
        this.builder = builder;
        // Taken from the builder once, so the parent must be set before this provider is
        // constructed; later builder changes are not seen by get().
        this.dependencies = builder.dependencies;

    }

    @Override
    public BaseRequest get() {
        BaseRequest provided = dependencies.getBaseRequest();
        // A null from the parent is rejected here instead of being injected.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
    }
}
