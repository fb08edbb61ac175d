package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.logging.LogToggle;

import dagger.internal.Factory;

/**
 * LogToggle for SettingsComponent from getLogToggle(). Its builder type is SettingsBuilder;
 * dependencies is read from it once, when this provider is created.
 */
class NetworkProvider implements Factory<LogToggle> {

    final SettingsComponent parentComponent;
    NetworkProvider(SettingsComponent component, SettingsComponent.SettingsBuilder builder) {
        this.parentComponent = component;
        this.builder = builder;
        this.applicationComponent = builder.dependencies;
    }

    private final ApplicationComponent applicationComponent;
    final SettingsComponent.SettingsBuilder builder;
    @Override
    public LogToggle get() {
        LogToggle logToggle = this.applicationComponent.getLogToggle();
        if(logToggle == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        } else {
            return logToggle;
        }
    }
}
