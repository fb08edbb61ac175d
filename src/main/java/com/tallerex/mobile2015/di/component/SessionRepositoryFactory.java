/*
 * Provides ServiceComponent with the application's CloudStateStore through a Dagger Factory whose
 * get() calls the ApplicationComponent captured from the builder.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.data.repository.CloudStateStore;

/**
 * Hands ServiceComponent the CloudStateStore from getCloudStateStore() on the application
 * component.
 */
class SessionRepositoryFactory implements dagger.internal.Factory<CloudStateStore> {
    private final ApplicationComponent dependencies;
    final ServiceComponent.Builder builder;
    final ServiceComponent component;

    SessionRepositoryFactory(ServiceComponent component, ServiceComponent.Builder builder) {
        this.component = component;
        this.builder = builder;
        this.dependencies = builder.dependencies;
    }

    @Override
    public CloudStateStore get() {
        // Delegates on every call with no caching; a null store raises NullPointerException.
        return dagger.internal.Preconditions.checkNotNull(dependencies.getCloudStateStore(), "Cannot return null from a non-@Nullable component method");

    }
}
