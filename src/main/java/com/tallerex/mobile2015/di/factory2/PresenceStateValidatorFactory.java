/*
 * Provides PresenceStateValidator from DomainModule.provideTimer and checks that it is not null.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.cache.PresenceStateValidator;

public final class PresenceStateValidatorFactory implements dagger.internal.Factory<PresenceStateValidator> {
    private final DomainModule module;

    public PresenceStateValidatorFactory(DomainModule domainModule) {
        this.module = domainModule;
    }

    public static dagger.internal.Factory<PresenceStateValidator> create(DomainModule domainModule) {
        return new PresenceStateValidatorFactory(domainModule);
    }

    @Override
    public PresenceStateValidator get() {
        // The factory takes no inputs, so the result depends only on the held DomainModule;
        // provideTimer runs again on each get().
        PresenceStateValidator provideTimer = this.module.provideTimer();
        dagger.internal.Preconditions.checkNotNull(provideTimer, "Cannot return null from a non-@Nullable @Provides method");
        return provideTimer;
    }
}
