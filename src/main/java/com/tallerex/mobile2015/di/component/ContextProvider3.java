/*
 * Gives CallComponent the Context returned by the ApplicationComponent's context(), read through
 * the reference captured from builder.dependencies. get() repeats the call each time and rejects
 * null with NullPointerException.
 */
package com.tallerex.mobile2015.di.component;

import android.content.Context;

import dagger.internal.Factory;

class ContextProvider3 implements Factory<Context> {

    final CallComponent parentComponent;
    ContextProvider3(CallComponent component, CallComponent.Builder builder) {
        this.parentComponent = component;
        this.builder = builder;
        // Captured here, so setDependencies must run before the component is built.
        this.applicationComponent = builder.dependencies;
    }

    private final ApplicationComponent applicationComponent;
    final CallComponent.Builder builder;
    @Override
    public Context get() {
        Context context = this.applicationComponent.context();
        if(context == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        } else {
            return context;
        }
    }
}
