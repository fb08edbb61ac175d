/*
 * Supplies the service-level graph with the application component's Provider<DataStore>, passing
 * the wrapper itself rather than a built DataStore.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.DataStore;
import com.tallerex.mobile2015.rx.Provider;

class ServiceComponentDataStoreProvider implements dagger.internal.Factory<Provider<DataStore>> {
    final ServiceComponent component;
    final ServiceComponent.Builder module;
    private final ApplicationComponent provider;

    ServiceComponentDataStoreProvider(ServiceComponent serviceComponent, ServiceComponent.Builder builder) {
        this.component = serviceComponent;
        this.module = builder;
        // The application component is taken from the builder only at construction, so this
        // factory keeps using that instance even if the builder is changed afterwards.
        this.provider = builder.dependencies;
    }

    @Override
    public Provider<DataStore> get() {
        // Comes from getDataStoreProvider, asked anew on every get(); nothing is kept here.
        Provider<DataStore> dataStoreProvider = this.provider.getDataStoreProvider();
        // Only the wrapper is checked for null; no DataStore is obtained or checked here.
        dagger.internal.Preconditions.checkNotNull(dataStoreProvider, "Cannot return null from a non-@Nullable component method");
        return dataStoreProvider;
    }
}
