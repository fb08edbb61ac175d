package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.activities.ExecutorScheduler;
import com.tallerex.mobile2015.activities.MainThreadScheduler;
import com.tallerex.mobile2015.domain.executor.ObserveSchedulerSupplier;
import com.tallerex.mobile2015.domain.executor.BackgroundExecutor;
import com.tallerex.mobile2015.rx.SchedulerProvider;
import com.tallerex.mobile2015.platform.network.TaskExecutor;

public class ActivityProvidesModule {
    public ExecutorScheduler newActivityRouter(TaskExecutor taskExecutor) {
        return new ExecutorScheduler(taskExecutor);
    }

    /**
     * Both the ExecutorScheduler and the main-thread ObserveSchedulerSupplier must be built before this.
     */
    public SchedulerProvider newCallController(ExecutorScheduler executorScheduler, ObserveSchedulerSupplier scheduler) {
        return new SchedulerProvider(executorScheduler, scheduler);
    }

    /**
     * Returns its argument unchanged, so the ObserveSchedulerSupplier and the MainThreadScheduler are one object.
     */
    public ObserveSchedulerSupplier bindMainActivity(MainThreadScheduler mainThreadScheduler) {
        return mainThreadScheduler;
    }

    /**
     * Same object again: the TaskExecutor is exposed as the BackgroundExecutor.
     */
    public BackgroundExecutor bindRouter(TaskExecutor taskExecutor) {
        return taskExecutor;
    }

    public MainThreadScheduler newMainActivity() {
        return new MainThreadScheduler();
    }
}
