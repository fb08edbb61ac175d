package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.rx.Provider;
import com.tallerex.mobile2015.repository.DataStore;

import dagger.internal.Factory;

/**
 * Provider<DataStore> from getDataStoreProvider() for ProfileStatusComponent, feeding
 * PresenceSyncServiceFactory. The generic type is checked only at compile time; get() returns the
 * component's reference as is.
 */
class ListProvider implements Factory<Provider<DataStore>> {

    final ProfileStatusComponent parentComponent;
    ListProvider(ProfileStatusComponent component, ProfileStatusComponent.Builder builder) {
        this.parentComponent = component;
        this.builder = builder;
        this.applicationComponent = builder.dependencies;
    }

    final ProfileStatusComponent.Builder builder;
    private final ApplicationComponent applicationComponent;
    @Override
    public Provider<DataStore> get() {
        Provider<DataStore> dataSource = this.applicationComponent.getDataStoreProvider();
        if(dataSource == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        } else {
            return dataSource;
        }
    }
}
