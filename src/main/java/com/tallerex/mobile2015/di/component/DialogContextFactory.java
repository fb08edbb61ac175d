/*
 * Exposes the application component's Android Context to ProfileStatusComponent as a Dagger
 * Factory, calling context() on each get().
 */
package com.tallerex.mobile2015.di.component;

import android.content.Context;

class DialogContextFactory implements dagger.internal.Factory<Context> {
    private final ApplicationComponent dependencies;
    final ProfileStatusComponent.Builder builder;
    final ProfileStatusComponent component;

    DialogContextFactory(ProfileStatusComponent component, ProfileStatusComponent.Builder builder) {
        this.component = component;
        this.builder = builder;
        this.dependencies = builder.dependencies;
    }

    @Override
    public Context get() {
        // context() is called on every get() with no caching here; a null Context throws
        // NullPointerException.
        return dagger.internal.Preconditions.checkNotNull(dependencies.context(), "Cannot return null from a non-@Nullable component method");

    }
}
