/*
 * ThreadFactory that gives each new thread a name unique within this factory instance.
 */
package com.tallerex.mobile2015.platform.network;

import java.util.Locale;
import java.util.concurrent.ThreadFactory;

public class HttpThreadFactory implements ThreadFactory {

    private int threadCount;

    @Override
    public Thread newThread(Runnable runnable) {
        // Names follow http_<hashCode>_<n>, with n counting up from zero per factory; the third
        // thread of a factory hashing to 42 is http_42_2.
        String threadName = String.format(Locale.getDefault(), "%s_%s_%d",
                                          "http",
                                          this.hashCode(),
                                          threadCount++);
        return new Thread(runnable, threadName);
    }
}
