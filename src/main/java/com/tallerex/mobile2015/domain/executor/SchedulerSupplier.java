/*
 * Supplies one RxJava Scheduler; SchedulerProvider calls get once on each supplier in its
 * constructor.
 */
package com.tallerex.mobile2015.domain.executor;

import rx.Scheduler;

public interface SchedulerSupplier {
    Scheduler get();
}
