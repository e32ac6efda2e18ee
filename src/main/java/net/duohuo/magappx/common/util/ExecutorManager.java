/*
 * Hands runnables to one shared cached thread pool, which reuses idle threads and creates new ones
 * when all are busy, so tasks may run at the same time.
 */
package net.duohuo.magappx.common.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread.
 */
public class ExecutorManager {

    static final ExecutorService executor = Executors.newCachedThreadPool();

    public static void run(Runnable runnable) {
        executor.execute(runnable);
    }
}
