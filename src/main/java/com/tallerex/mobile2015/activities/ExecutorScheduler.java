/*
 * Adapts the injected BackgroundExecutor into an RxJava Scheduler; get wraps it with
 * Schedulers.from, which builds a new Scheduler object on every call.
 */
package com.tallerex.mobile2015.activities;

import com.tallerex.mobile2015.domain.executor.BackgroundExecutor;
import com.tallerex.mobile2015.domain.executor.SchedulerSupplier;

import rx.Scheduler;
import rx.schedulers.Schedulers;

public class ExecutorScheduler implements SchedulerSupplier {
    private final BackgroundExecutor executor;

    public ExecutorScheduler(BackgroundExecutor executor) {
        this.executor = executor;
    }

    @Override
    public Scheduler get() {
        return Schedulers.from(executor);
    }
}
