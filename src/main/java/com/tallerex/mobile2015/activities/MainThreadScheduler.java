/*
 * Supplies RxAndroid's main-thread scheduler, so work observed through it runs on the Android UI
 * thread.
 */
package com.tallerex.mobile2015.activities;

import com.tallerex.mobile2015.domain.executor.ObserveSchedulerSupplier;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

public class MainThreadScheduler implements ObserveSchedulerSupplier {
    @Override
    public Scheduler get() {
        return AndroidSchedulers.mainThread();
    }
}
