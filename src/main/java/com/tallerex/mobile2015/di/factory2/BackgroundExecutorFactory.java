/*
 * Supplies a ThreadPoolExecutor from ConnectorModule.provideCachedExecutor and calls the module
 * again on every get(), adding no caching of its own. ExecutorFactory has the same shape but asks
 * for the bounded executor. A null result throws NullPointerException.
 */
package com.tallerex.mobile2015.di.factory2;

import java.util.concurrent.ThreadPoolExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BackgroundExecutorFactory implements Factory<ThreadPoolExecutor> {
    private final ConnectorModule module;

    public BackgroundExecutorFactory(ConnectorModule module) {
        this.module = module;
    }

    public static Factory<ThreadPoolExecutor> create(ConnectorModule module) {
        return new BackgroundExecutorFactory(module);
    }

    @Override
    public ThreadPoolExecutor get() {
        ThreadPoolExecutor result = module.provideCachedExecutor();
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
