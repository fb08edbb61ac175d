/*
 * Supplies the application Context to FavoriteChooseComponent, which passes it to the favorites
 * list mapper factory. Each get() asks the ApplicationComponent captured from the Builder and
 * throws NullPointerException when context() returns null.
 */
package com.tallerex.mobile2015.di.component;

import android.content.Context;

import dagger.internal.Factory;

class ActivityContextProvider implements Factory<Context> {

    final FavoriteChooseComponent parentComponent;
    ActivityContextProvider(FavoriteChooseComponent component, FavoriteChooseComponent.Builder builder) {
        this.parentComponent = component;
        this.builder = builder;
        // Read once here, so Builder.build() must already have confirmed that dependencies is set
        // before the component creates this provider.
        this.applicationComponent = builder.dependencies;
    }

    final FavoriteChooseComponent.Builder builder;
    private final ApplicationComponent applicationComponent;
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
