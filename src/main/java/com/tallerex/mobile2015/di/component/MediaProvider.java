package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.PresenceManager;

import dagger.internal.Factory;

/**
 * PresenceManager for CallComponent through getPresenceManager(). The ApplicationComponent is captured
 * in the constructor, so dependencies must be set on the Builder before this is made.
 */
class MediaProvider implements Factory<PresenceManager> {

    final CallComponent parentComponent;
    MediaProvider(CallComponent component, CallComponent.Builder builder) {
        this.parentComponent = component;
        this.builder = builder;
        this.applicationComponent = builder.dependencies;
    }

    final CallComponent.Builder builder;
    private final ApplicationComponent applicationComponent;
    @Override
    public PresenceManager get() {
        PresenceManager presenceManager = this.applicationComponent.getPresenceManager();
        if(presenceManager == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        } else {
            return presenceManager;
        }
    }
}
