/*
 * Runs an immediate presence sync through the scheduler, then reposts itself on the scheduler's
 * handler after presenceSyncDelayMs, repeating until removed.
 */
package com.tallerex.mobile2015.sync;

class PresenceSyncRunnable implements Runnable {

    final SyncJobScheduler scheduler;

    PresenceSyncRunnable(SyncJobScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void run() {
        scheduler.triggerPresenceSyncJobImmediately2();
        scheduler.handler.postDelayed(this, SyncJobScheduler.presenceSyncDelayMs);
    }
}
