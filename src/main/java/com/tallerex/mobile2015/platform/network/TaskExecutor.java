package com.tallerex.mobile2015.platform.network;

import com.tallerex.mobile2015.domain.executor.BackgroundExecutor;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Stellt ein Command-Objekt bereit, welches ausgeführt wird und die Implementierung des Commands in den
 * Hintergrund delegiert, in einem anderen, nicht-UI-Thread.
 *
 * <p>
 * Command-Implementierungen müssen das {@code Runnable}-Interface implementieren. Sie werden somit als Task
 * behandelt, welche eine Implementierung des {@link Runnable#run()}-Methode haben.
 *
 */
public class TaskExecutor implements BackgroundExecutor {

    private static final TimeUnit keepAliveUnit = TimeUnit.SECONDS;

    private final BlockingQueue<Runnable> workQueue;
    private final ThreadFactory threadFactory;
    private final ThreadPoolExecutor executor;

    /**Konstruktor zum erstellen eines {@code TaskExecutor} Exemplars.
     */
    public TaskExecutor() {
        this.workQueue = new LinkedBlockingQueue<>();
        this.threadFactory = new NamedThreadFactory();
        // The pool adds threads beyond the three core ones only when the queue refuses a task. An
        // unbounded LinkedBlockingQueue never refuses one, so at most three tasks run at once and
        // later tasks wait in the queue.
        this.executor = new ThreadPoolExecutor(3, 5, 10, keepAliveUnit, workQueue, threadFactory);
    }

    @Override
    public void execute(Runnable runnable) {
        // A null task fails here with IllegalArgumentException and never reaches the pool.
        if (runnable != null) {
            executor.execute(runnable);
        } else {
            throw new IllegalArgumentException("Runnable to execute cannot be null");
        }
    }

    /**Gives the created {@code Threads} unique thread names.
     */
    private static class NamedThreadFactory implements ThreadFactory {

        private int counter;

        public NamedThreadFactory() {
            this.counter = 0;
        }

        @Override
        public Thread newThread(Runnable runnable) {
            // Names run android_0, android_1 and so on; every TaskExecutor has its own factory and
            // counter, so names repeat across executors.
            return new Thread(runnable, "android_" + counter++);
        }
    }
}
