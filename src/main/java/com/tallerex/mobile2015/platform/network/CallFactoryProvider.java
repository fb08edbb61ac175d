package com.tallerex.mobile2015.platform.network;

public enum CallFactoryProvider implements c.a.b_2<TaskExecutor> {
    INSTANCE;

    public static c.a.b_2<TaskExecutor> getInstance() {
        return INSTANCE;
    }

    /**
     * Builds a new TaskExecutor, and so a new thread pool, on every call.
     */
    @Override
    public TaskExecutor get() {
        return new TaskExecutor();
    }
}
