/*
 * SchedulerSupplier subtype with no extra methods; SchedulerProvider takes it to choose where
 * results are observed.
 */
package com.tallerex.mobile2015.domain.executor;

public interface ObserveSchedulerSupplier extends SchedulerSupplier {
}
