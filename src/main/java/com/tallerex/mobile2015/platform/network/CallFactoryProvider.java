/*
 * Dagger factory singleton whose get builds a new TaskExecutor on every call, so executors are not
 * shared.
 */
package com.tallerex.mobile2015.platform.network;

public enum CallFactoryProvider implements dagger.internal.Factory<TaskExecutor> {
    INSTANCE;

    public static dagger.internal.Factory<TaskExecutor> getInstance() {
        return INSTANCE;
    }

    @Override
    public TaskExecutor get() {
        return new TaskExecutor();
    }
}
