/*
 * Supplies a PresenceController through ServiceModule.createCodecConfig, passing it a
 * PresenceSession and a PresenceManager resolved again on each get(). A null from the module
 * throws NullPointerException with the fixed message.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.cache.PresenceController;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.repository.PresenceSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceBindingFactory implements Factory<PresenceController> {
    private final ServiceModule module;
    /**
     * The field names do not follow the types: serviceProvider yields a PresenceSession and
     * settingsProvider yields a PresenceManager.
     */
    private final Provider<PresenceSession> serviceProvider;
    private final Provider<PresenceManager> settingsProvider;

    public ServiceBindingFactory(ServiceModule module, Provider<PresenceSession> serviceProvider, Provider<PresenceManager> settingsProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
        this.settingsProvider = settingsProvider;
    }

    public static Factory<PresenceController> create(ServiceModule module, Provider<PresenceSession> serviceProvider, Provider<PresenceManager> settingsProvider) {
        return new ServiceBindingFactory(module, serviceProvider, settingsProvider);
    }

    @Override
    public PresenceController get() {
        // The session is resolved and passed first, and the manager second.
        PresenceController result = module.createCodecConfig(serviceProvider.get(), settingsProvider.get());
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
