/*
 * Implements Logger by deferring every write. Each level method packs its tag and text into a
 * small Action0 and schedules it on an RxJava worker built over this instance's executor. The
 * action later writes through SLF4J to a logger named by the tag, so the caller returns before
 * anything is written. The int-priority entry point routes to the same level methods.
 */
package com.tallerex.mobile2015.logging;

import android.util.Log;

import com.tallerex.mobile2015.platform.network.TaskExecutor;
import com.tallerex.mobile2015.domain.executor.BackgroundExecutor;

import rx.schedulers.Schedulers;

public class AsyncLogger implements Logger {
    // Log output is written on this executor instead of the caller's thread
    BackgroundExecutor executor = new TaskExecutor();

    /**
     * Maps android.util.Log priorities onto the level methods, so for example Log.WARN goes to
     * warn. Any other value, including Log.ASSERT, is dropped without output.
     */
    @Override
    public void log(int priority, String tag, String msg) {
        switch (priority) {
            case Log.VERBOSE:
                trace(tag, msg);
                return;
            case Log.DEBUG:
                debug(tag, msg);
                return;
            case Log.INFO:
                info(tag, msg);
                return;
            case Log.WARN:
                warn(tag, msg);
                return;
            case Log.ERROR:
                error(tag, msg);
                return;
            default:
                return;
        }
    }

    /**
     * Like each method below, this wraps the executor in a fresh scheduler and worker on every
     * call, so no worker is shared between log calls.
     */
    @Override
    public void debug(String tag, String message) {
        Schedulers.from(this.executor).createWorker().schedule(new DebugAction(this, tag, message));
    }

    @Override
    public void debug(String tag, String message, Throwable throwable) {
        Schedulers.from(this.executor).createWorker().schedule(new DebugThrowableAction(this, tag, throwable));
    }

    @Override
    public void error(String tag, String message) {
        Schedulers.from(this.executor).createWorker().schedule(new ErrorAction(this, tag, message));
    }

    @Override
    public void error(String tag, String message, Throwable throwable) {
        Schedulers.from(this.executor).createWorker().schedule(new ErrorThrowableAction(this, tag, message, throwable));
    }

    @Override
    public void warn(String tag, String message) {
        Schedulers.from(this.executor).createWorker().schedule(new WarnAction(this, tag, message));
    }

    @Override
    public void warn(String tag, String message, Throwable throwable) {
        Schedulers.from(this.executor).createWorker().schedule(new WarnThrowableAction(this, tag, message, throwable));
    }

    @Override
    public void trace(String tag, String message) {
        Schedulers.from(this.executor).createWorker().schedule(new TraceAction(this, tag, message));
    }

    @Override
    public void info(String tag, String message) {
        Schedulers.from(this.executor).createWorker().schedule(new InfoAction(this, tag, message));
    }
}
