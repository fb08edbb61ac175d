package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.ConnectionMonitor;

import dagger.internal.Factory;

/**
 * ConnectionMonitor from getConnectionMonitor(), passed by FavoriteChooseComponent to the favorites
 * presenter factory. A null return throws NullPointerException at injection time instead of
 * leaving the field null.
 */
class SettingsProvider2 implements Factory<ConnectionMonitor> {

    final FavoriteChooseComponent parentComponent;
    SettingsProvider2(FavoriteChooseComponent component, FavoriteChooseComponent.Builder builder) {
        this.parentComponent = component;
        this.builder = builder;
        this.applicationComponent = builder.dependencies;
    }

    final FavoriteChooseComponent.Builder builder;
    private final ApplicationComponent applicationComponent;
    @Override
    public ConnectionMonitor get() {
        ConnectionMonitor connectionMonitor = this.applicationComponent.getConnectionMonitor();
        if(connectionMonitor == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        } else {
            return connectionMonitor;
        }
    }
}
