/*
 * Dagger Factory for ServiceComponent that hands out the application's BackgroundExecutor by
 * calling the ApplicationComponent captured from the builder each time get() runs.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.domain.executor.BackgroundExecutor;

/**
 * Gives ServiceComponent the application's BackgroundExecutor from getBackgroundExecutor().
 */
class SessionCryptoFactory implements dagger.internal.Factory<BackgroundExecutor> {
    private final ApplicationComponent dependencies;
    final ServiceComponent.Builder builder;
    final ServiceComponent component;

    SessionCryptoFactory(ServiceComponent component, ServiceComponent.Builder builder) {
        this.component = component;
        this.builder = builder;
        this.dependencies = builder.dependencies;
    }

    @Override
    public BackgroundExecutor get() {
        // No caching here; a null executor throws NullPointerException with this message.
        return dagger.internal.Preconditions.checkNotNull(dependencies.getBackgroundExecutor(), "Cannot return null from a non-@Nullable component method");

    }
}
