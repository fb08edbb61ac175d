/*
 * Supplies a ThreadPoolExecutor from ConnectorModule.provideBoundedExecutor, calling the module on
 * each get() and throwing NullPointerException on a null result. BackgroundExecutorFactory has the
 * same shape but calls provideCachedExecutor.
 */
package com.tallerex.mobile2015.di.factory2;

import java.util.concurrent.ThreadPoolExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExecutorFactory implements Factory<ThreadPoolExecutor> {
    private final ConnectorModule module;

    public ExecutorFactory(ConnectorModule module) {
        this.module = module;
    }

    public static Factory<ThreadPoolExecutor> create(ConnectorModule module) {
        return new ExecutorFactory(module);
    }

    @Override
    public ThreadPoolExecutor get() {
        ThreadPoolExecutor result = module.provideBoundedExecutor();
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
