/*
 * Resolves both schedulers once, at construction. subscribeScheduler is where BaseRequest runs the
 * work, and observeScheduler is where results are delivered to subscribers.
 */
package com.tallerex.mobile2015.rx;

import com.tallerex.mobile2015.domain.executor.ObserveSchedulerSupplier;
import com.tallerex.mobile2015.domain.executor.SchedulerSupplier;

import rx.Scheduler;

public class SchedulerProvider {
    public final Scheduler subscribeScheduler;
    public final Scheduler observeScheduler;

    public SchedulerProvider(final SchedulerSupplier subscriber, final ObserveSchedulerSupplier observer) {
        subscribeScheduler = subscriber.get();
        observeScheduler = observer.get();
    }
}
