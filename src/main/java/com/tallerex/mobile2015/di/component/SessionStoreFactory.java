/*
 * Dagger Factory that passes the application's AccessTokenManager into a ServiceComponent graph,
 * keeping the ApplicationComponent read from the builder and delegating each get() to it.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.data.repository.AccessTokenManager;

/**
 * ServiceComponent's AccessTokenManager comes from getAccessTokenManager() on the application
 * component.
 */
class SessionStoreFactory implements dagger.internal.Factory<AccessTokenManager> {
    private final ApplicationComponent dependencies;
    final ServiceComponent.Builder builder;
    final ServiceComponent component;

    SessionStoreFactory(ServiceComponent component, ServiceComponent.Builder builder) {
        this.component = component;
        this.builder = builder;
        this.dependencies = builder.dependencies;
    }

    @Override
    public AccessTokenManager get() {
        // A null token manager throws NullPointerException with this message instead of being
        // injected.
        return dagger.internal.Preconditions.checkNotNull(dependencies.getAccessTokenManager(), "Cannot return null from a non-@Nullable component method");

    }
}
