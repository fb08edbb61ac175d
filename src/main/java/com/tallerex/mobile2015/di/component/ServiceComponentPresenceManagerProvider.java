/*
 * Supplies PresenceManager to the service-level graph by forwarding each get() to the application
 * component read from the builder.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.PresenceManager;

class ServiceComponentPresenceManagerProvider implements dagger.internal.Factory<PresenceManager> {
    final ServiceComponent component;
    final ServiceComponent.Builder module;
    private final ApplicationComponent provider;

    ServiceComponentPresenceManagerProvider(ServiceComponent serviceComponent, ServiceComponent.Builder builder) {
        this.component = serviceComponent;
        this.module = builder;
        // Captured once; if builder.dependencies was null at this point, the failure appears as a
        // NullPointerException on the first get().
        this.provider = builder.dependencies;
    }

    @Override
    public PresenceManager get() {
        // The PresenceManager comes from getPresenceManager; each get() asks again and keeps nothing.
        PresenceManager presenceManager = this.provider.getPresenceManager();
        // The check makes a null manager fail here with this message instead of reaching its
        // consumer.
        dagger.internal.Preconditions.checkNotNull(presenceManager, "Cannot return null from a non-@Nullable component method");
        return presenceManager;
    }
}
