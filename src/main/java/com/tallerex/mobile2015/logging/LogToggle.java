/*
 * Switches app-wide logging on and off by installing either a silent or an asynchronous logger as
 * the Log2 delegate. The choice is kept in AccountSettings, and a delete-logs job is kept in step
 * with it. It starts disabled with the silent logger. refresh reapplies the stored choice without
 * writing it back or touching the job.
 */
package com.tallerex.mobile2015.logging;

import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.sync.SyncJobScheduler;

public class LogToggle {
    private AccountSettings prefs;
    private SyncJobScheduler listener;
    private LogFactory factory;
    private boolean enabled;

    public LogToggle(AccountSettings prefs, SyncJobScheduler listener) {
        this.enabled = false;
        this.factory = new LogFactory();
        this.prefs = prefs;
        this.listener = listener;
        Log2.setDelegate(this.factory.noOpLogger());
    }

    private void applyState(boolean enabled, boolean shouldPersist) {
        Logger target;
        if (enabled) {
            target = this.factory.asyncLogger();
        } else {
            target = this.factory.noOpLogger();
        }
        Log2.setDelegate(target);
        if (shouldPersist) {
            this.prefs.setLogEnabled(enabled);
        }
        this.enabled = enabled;
    }

    /**
     * Does nothing when already enabled, so repeated calls do not schedule the job twice.
     */
    public void enable() {
        if (!this.enabled) {
            applyState(true, true);
            this.listener.scheduleDeleteLogsJob();
        }
    }

    public void refresh() {
        this.enabled = this.prefs.isLogEnabled();
        if (this.enabled) {
            applyState(true, false);
        } else {
            applyState(false, false);
        }
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Cancels the job before switching to the silent logger and storing false, and does nothing if
     * already disabled.
     */
    public void disable() {
        if (this.enabled) {
            this.listener.cancelDeleteLogsJob();
            applyState(false, true);
        }
    }
}
