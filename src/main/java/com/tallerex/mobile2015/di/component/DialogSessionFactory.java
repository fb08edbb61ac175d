/*
 * Dagger Factory that makes the application's PresenceManager available inside a
 * ProfileStatusComponent graph, delegating every get() to the ApplicationComponent captured from
 * that component's builder.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.PresenceManager;

class DialogSessionFactory implements dagger.internal.Factory<PresenceManager> {
    private final ApplicationComponent dependencies;
    final ProfileStatusComponent.Builder builder;
    final ProfileStatusComponent component;

    DialogSessionFactory(ProfileStatusComponent component, ProfileStatusComponent.Builder builder) {
        this.component = component;
        this.builder = builder;
        // Only the reference is copied, so a later reassignment of builder.dependencies is not
        // seen here. A null at this point makes get() throw NullPointerException.
        this.dependencies = builder.dependencies;
    }

    @Override
    public PresenceManager get() {
        // getPresenceManager() supplies the PresenceManager; null is rejected with
        // NullPointerException.
        return dagger.internal.Preconditions.checkNotNull(dependencies.getPresenceManager(), "Cannot return null from a non-@Nullable component method");

    }
}
