package com.tallerex.mobile2015.activities;

import com.tallerex.mobile2015.domain.executor.ExecutorProvider;
import com.tallerex.mobile2015.domain.executor.SchedulerProvider;

import rx.Scheduler;
import rx.schedulers.Schedulers;

public class ExecutorScheduler implements SchedulerProvider {
    private final ExecutorProvider executor;

    public ExecutorScheduler(ExecutorProvider executor) {
        this.executor = executor;
    }

    @Override
    public Scheduler getScheduler() {
        // Each call wraps the same executor in a new Scheduler. Tasks run on that executor's
        // threads.
        return Schedulers.from(executor);
    }
}
