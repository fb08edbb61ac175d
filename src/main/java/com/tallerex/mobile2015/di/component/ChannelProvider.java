/*
 * Bridges the ApplicationComponent's AccountSettings into CallComponent's object graph. It
 * captures builder.dependencies once in the constructor, so later changes to the Builder do not
 * reach this provider.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.helper.AccountSettings;

import dagger.internal.Factory;

class ChannelProvider implements Factory<AccountSettings> {

    final CallComponent parentComponent;
    ChannelProvider(CallComponent component, CallComponent.Builder builder) {
        this.parentComponent = component;
        this.builder = builder;
        // If dependencies were still null here, construction would succeed and the failure would
        // appear only later as a NullPointerException inside get().
        this.applicationComponent = builder.dependencies;
    }

    private final ApplicationComponent applicationComponent;
    final CallComponent.Builder builder;
    /**
     * AccountSettings for CallComponent via getAccountSettings(), called per request; if it returns
     * null, get() throws NullPointerException rather than injecting null.
     */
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
