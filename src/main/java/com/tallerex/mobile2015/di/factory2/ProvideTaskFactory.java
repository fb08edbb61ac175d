/*
 * Provides the DataStore factory that ConnectorModule.provideRestConnectorProvider builds from
 * eight inputs: Context, ServiceEndpoint, ConnectivityManager, CloudStateStore, AccountSettings,
 * AccessTokenManager and two ThreadPoolExecutors. The constructor and create() only capture
 * providers. get() resolves all eight in order and returns whatever factory the module builds.
 * Each get() call asks the module again.
 */
package com.tallerex.mobile2015.di.factory2;

import android.content.Context;
import android.net.ConnectivityManager;

import com.tallerex.mobile2015.data.repository.AccessTokenManager;
import com.tallerex.mobile2015.data.repository.CloudStateStore;
import com.tallerex.mobile2015.model2.ServiceEndpoint;
import com.tallerex.mobile2015.repository.DataStore;
import com.tallerex.mobile2015.helper.AccountSettings;

import java.util.concurrent.ThreadPoolExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * get() returns a Factory rather than a DataStore, so callers must call get() on that result to
 * reach a DataStore.
 */
public final class ProvideTaskFactory implements Factory<Factory<DataStore>> {
    private final ConnectorModule module;
    private final Provider<Context> contextProvider;
    private final Provider<ServiceEndpoint> endpointProvider;
    private final Provider<ConnectivityManager> connectivityProvider;
    private final Provider<CloudStateStore> stateStoreProvider;
    private final Provider<AccountSettings> settingsProvider;
    private final Provider<AccessTokenManager> repositoryProvider;
    /**
     * Passed as the seventh module argument.
     */
    private final Provider<ThreadPoolExecutor> highPriorityExecutor;
    /**
     * Passed as the eighth module argument. Both executor providers have the same type, so only
     * their position tells them apart, and swapping them in the constructor or in create() would
     * still compile.
     */
    private final Provider<ThreadPoolExecutor> lowPriorityExecutor;

    public ProvideTaskFactory(ConnectorModule module, Provider<Context> contextProvider, Provider<ServiceEndpoint> endpointProvider, Provider<ConnectivityManager> connectivityProvider, Provider<CloudStateStore> stateStoreProvider, Provider<AccountSettings> settingsProvider, Provider<AccessTokenManager> repositoryProvider, Provider<ThreadPoolExecutor> highPriorityExecutor, Provider<ThreadPoolExecutor> lowPriorityExecutor) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.endpointProvider = endpointProvider;
        this.connectivityProvider = connectivityProvider;
        this.stateStoreProvider = stateStoreProvider;
        this.settingsProvider = settingsProvider;
        this.repositoryProvider = repositoryProvider;
        this.highPriorityExecutor = highPriorityExecutor;
        this.lowPriorityExecutor = lowPriorityExecutor;
    }

    @Override
    public Factory<DataStore> get() {
        // The eight providers are called left to right in field order. If any throws, the later
        // ones are skipped and the module is not called. A null factory throws
        // NullPointerException with the message below.
        return Preconditions.checkNotNull(module.provideRestConnectorProvider(contextProvider.get(), endpointProvider.get(), connectivityProvider.get(), stateStoreProvider.get(), settingsProvider.get(), repositoryProvider.get(), highPriorityExecutor.get(), lowPriorityExecutor.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Takes its parameters in the same order as the constructor. The two executor parameters must
     * keep that order, since nothing in the types enforces it.
     */
    public static Factory<Factory<DataStore>> create(ConnectorModule module, Provider<Context> contextProvider, Provider<ServiceEndpoint> endpointProvider, Provider<ConnectivityManager> connectivityProvider, Provider<CloudStateStore> stateStoreProvider, Provider<AccountSettings> settingsProvider, Provider<AccessTokenManager> repositoryProvider, Provider<ThreadPoolExecutor> highPriorityExecutor, Provider<ThreadPoolExecutor> lowPriorityExecutor) {
        return new ProvideTaskFactory(module, contextProvider, endpointProvider, connectivityProvider, stateStoreProvider, settingsProvider, repositoryProvider, highPriorityExecutor, lowPriorityExecutor);
    }
}
