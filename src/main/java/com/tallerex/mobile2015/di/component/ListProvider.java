package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.domain.interactor.DataSource;
import com.tallerex.mobile2015.repository.DataStore;

import dagger.internal.Factory;

/**
 * DataSource<DataStore> from getCallListProvider() for ProfileStatusComponent, feeding
 * PresenceSyncServiceFactory. The generic type is checked only at compile time; get() returns the
 * component's reference as is.
 */
class ListProvider implements Factory<DataSource<DataStore>> {

    final ProfileStatusComponent parentComponent;
    ListProvider(ProfileStatusComponent component, ProfileStatusComponent.Builder builder) {
        this.parentComponent = component;
        this.builder = builder;
        this.applicationComponent = builder.dependencies;
    }

    final ProfileStatusComponent.Builder builder;
    private final ApplicationComponent applicationComponent;
    @Override
    public DataSource<DataStore> get() {
        DataSource<DataStore> dataSource = this.applicationComponent.getCallListProvider();
        if(dataSource == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        } else {
            return dataSource;
        }
    }
}
