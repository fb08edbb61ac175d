package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.PresenceSession;

import dagger.internal.Factory;

/**
 * PresenceSession for ProfileStatusComponent, read via getPresenceSession(). Builder.build() checks
 * dependencies before creating the component, so the null check below guards the returned value,
 * not the component.
 */
class AccountProvider2 implements Factory<PresenceSession> {

    final ProfileStatusComponent parentComponent;
    AccountProvider2(ProfileStatusComponent component, ProfileStatusComponent.Builder builder) {
        this.parentComponent = component;
        this.builder = builder;
        this.applicationComponent = builder.dependencies;
    }

    private final ApplicationComponent applicationComponent;
    final ProfileStatusComponent.Builder builder;
    @Override
    public PresenceSession get() {
        PresenceSession presenceSession = this.applicationComponent.getPresenceSession();
        if(presenceSession == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        } else {
            return presenceSession;
        }
    }
}
