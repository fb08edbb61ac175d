/*
 * Logs any uncaught exception together with the thread's name, then hands it to the handler passed
 * in. When no handler was given, it ends the process with exit status 2.
 */
package com.tallerex.mobile2015.activities;

class FatalExceptionHandler implements Thread.UncaughtExceptionHandler {
    final SwyxApplication application;
    final Thread.UncaughtExceptionHandler defaultHandler;

    FatalExceptionHandler(SwyxApplication application, Thread.UncaughtExceptionHandler defaultHandler) {
        this.application = application;
        this.defaultHandler = defaultHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        SwyxApplication.LOG.error("AndroidRuntime", "FATAL EXCEPTION: " + thread.getName(), throwable);
        if( defaultHandler != null )
            defaultHandler.uncaughtException(thread, throwable);
        else
            System.exit(2);
    }
}
