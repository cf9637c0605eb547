package com.velvetec.internal;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the SDK's timed tasks ({@link VelveTecClientGeolocationCancellationListener}): each task is
 * started on a runner thread and does its work on a worker thread, and the runner waits for it up to
 * the task's timeout.
 */
public final class TaskExecutor {
    private static volatile TaskExecutor instance;

    private final ExecutorService runners = Executors.newCachedThreadPool();
    private final ExecutorService workers = Executors.newCachedThreadPool();

    private TaskExecutor() {
    }

    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }

    public void execute(VelveTecClientGeolocationCancellationListener<?> task) {
        task.setExecutor(workers);
        runners.execute(task);
    }
}
