package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.helper.AccountSettings;

import dagger.internal.Factory;

/**
 * AccountSettings for ActivityComponent via getAccountSettings(), mirroring ChannelProvider for
 * CallComponent. A null return throws NullPointerException, so injected fields never receive null
 * from here.
 */
class ChannelStateProvider implements Factory<AccountSettings> {

    final ActivityComponent parentComponent;
    ChannelStateProvider(ActivityComponent component, ActivityComponent.Builder builder) {
        this.parentComponent = component;
        this.builder = builder;
        this.applicationComponent = builder.dependencies;
    }

    final ActivityComponent.Builder builder;
    private final ApplicationComponent applicationComponent;
    @Override
    public AccountSettings get() {
        AccountSettings accountSettings = this.applicationComponent.getAccountSettings();
        if(accountSettings == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        } else {
            return accountSettings;
        }
    }
}
