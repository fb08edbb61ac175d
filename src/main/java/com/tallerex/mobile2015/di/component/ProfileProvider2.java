package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.dialing.ConditionalAction;

import dagger.internal.Factory;

/**
 * ConditionalAction for CallComponent from getConditionalAction(). Dependencies is read from the Builder
 * in the constructor; get() then uses only that captured ApplicationComponent, on every call.
 */
class ProfileProvider2 implements Factory<ConditionalAction> {

    final CallComponent parentComponent;
    ProfileProvider2(CallComponent component, CallComponent.Builder builder) {
        this.parentComponent = component;
        this.builder = builder;
        this.applicationComponent = builder.dependencies;
    }

    private final ApplicationComponent applicationComponent;
    final CallComponent.Builder builder;
    @Override
    public ConditionalAction get() {
        ConditionalAction conditionalAction = this.applicationComponent.getConditionalAction();
        if(conditionalAction == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        } else {
            return conditionalAction;
        }
    }
}
