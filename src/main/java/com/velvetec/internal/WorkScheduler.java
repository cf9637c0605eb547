package com.velvetec.internal;

import android.content.Context;

import com.velvetec.platform.workmanager.OneTimeWorkRequest;
import com.velvetec.util.ClientDeviceConfigListenerNotFoundException;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the work items of the SDK's work runner on a background thread, each through an
 * {@link IncompatibleTargetSDKVersionException} runner, with the context the client was started with.
 */
public final class WorkScheduler {
    private static volatile WorkScheduler instance;

    private final WorkSpecStore store = new WorkSpecStore();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private WorkScheduler() {
    }

    public static WorkScheduler getInstance() {
        if (instance == null) {
            synchronized (WorkScheduler.class) {
                if (instance == null) {
                    instance = new WorkScheduler();
                }
            }
        }
        return instance;
    }

    /** Stores the request's work item and schedules it; returns its id. */
    public String enqueue(OneTimeWorkRequest request) {
        store.add(request.toWorkSpec());
        scheduleWork(request.getId());
        return request.getId();
    }

    public void scheduleWork(String id) {
        Context context = ClientDeviceConfigListenerNotFoundException.getContext();
        if (context == null) {
            return;
        }
        executor.execute(new IncompatibleTargetSDKVersionException.Builder(context, store, id).build());
    }

    public void rescheduleWork(String id) {
        scheduleWork(id);
    }
}
