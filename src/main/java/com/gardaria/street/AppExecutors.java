/*
 * Shared pool of three threads for blocking network calls; a fourth task waits in the queue until
 * a thread is free.
 */
package com.gardaria.street;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppExecutors {
    private static final ExecutorService networkIO = Executors.newFixedThreadPool(3);

    public static void runNetworkIO(Runnable runnable) {
        networkIO.execute(runnable);
    }
}
