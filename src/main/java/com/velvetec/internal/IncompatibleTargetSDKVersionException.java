/*
 * Runs one stored work item on the calling thread. It reloads the spec from the store, merges the
 * item's input with its prerequisites' outputs, creates the worker class named in the spec by
 * reflection, and marks the item RUNNING before waiting out any initial delay and calling doWork.
 * The result goes back to the store: success unblocks dependents, failure fails them transitively,
 * and retry re-enqueues the item. cancel can be called from another thread; it sets a volatile
 * flag that run checks, and it may stop the worker and interrupt the thread recorded by run.
 */
package com.velvetec.internal;

import android.content.Context;
import android.support.annotation.NonNull;

import com.velvetec.platform.logger.PlatformLogger;
import com.velvetec.platform.workmanager.Worker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Runs the {@link Worker} of a single work item, counting run attempts and
 * handling success, failure and retry results.
 */
public final class IncompatibleTargetSDKVersionException implements Runnable {

    /**
     * Holds the application context taken from the Builder, so the runner keeps no shorter-lived
     * context alive.
     */
    private final Context context;
    private final WorkSpecStore store;
    private final String workId;
    private final List<String> tags;

    /**
     * Only markRunning increments this. It is read when a worker is built and by the initial-delay
     * check, so the first run sees 1 after marking and a retried run sees 2.
     */
    private int runAttempts = 0;

    /**
     * Cached between runs of the same runner. It is cleared on Retry so that the next run builds a
     * fresh instance, because a worker marked used is rejected.
     */
    private Worker worker;

    /**
     * Volatile so that a flag set by cancel on another thread is seen by the checks in run.
     */
    private volatile boolean interrupted;

    private WorkSpec spec;

    /**
     * A weak reference does not keep the running thread reachable after the runner outlives it.
     */
    private WeakReference<Thread> threadRef;

    public IncompatibleTargetSDKVersionException(@NonNull Builder builder) {
        this.context = builder.context;
        this.workId = builder.workId;
        this.store = builder.store;

        // Tags are read once here and reused for every worker this runner creates.
        this.tags = store.getTags(workId);
    }

    @Override
    public final void run() {
        // Recorded before anything else so that cancel can interrupt this thread even during the
        // initial delay.
        threadRef = new WeakReference<>(Thread.currentThread());

        if (!interrupted) {
            // Reloaded on every run. A missing spec, or any state other than ENQUEUED, makes run
            // return without touching the store.
            spec = store.getWorkSpec(workId);

            if (spec != null) {

                if (spec.state == WorkInfo.State.ENQUEUED) {
                    if (worker == null) {
                        List<Data> inputs = new ArrayList<>();
                        // The item's own input goes into the list before the prerequisite outputs
                        // handed to merge.
                        inputs.add(spec.input);
                        InputMerger dataCollector = new InputMerger();
                        inputs.addAll(store.getPrerequisiteOutputs(workId));
                        Data data = dataCollector.merge(inputs);
                        // runAttempts is the count before markRunning increments it, so the first
                        // worker receives 0 and the worker rebuilt after one Retry receives 1.
                        WorkerParameters workerParams = new WorkerParameters(UUID.fromString(workId), data, tags, runAttempts);
                        worker = createWorker(spec.workerClassName, workerParams);
                    }

                    // A null worker (class not found or constructor failed) or one already used
                    // fails the item instead of running it.
                    if (worker != null && !worker.isUsed()) {
                        worker.setUsed();
                    } else {
                        markFailed(new Worker.Result.Failure());
                        return;
                    }

                    // Returns false if the state moved away from ENQUEUED in the meantime, for
                    // example through cancellation; nothing more happens then.
                    if (markRunning()) {
                        // After markRunning the first attempt has runAttempts 1, so only that
                        // attempt waits; a retried run with 2 skips the delay.
                        if (spec.initialDelay > 0L && runAttempts <= 1) {
                            try {
                                synchronized (this) {
                                    // The timed wait on this monitor ends early if the thread is
                                    // interrupted. The InterruptedException is caught and logged,
                                    // and the interrupted check below then stops the run.
                                    wait(spec.initialDelay);
                                }
                            } catch (Exception e) {
                                PlatformLogger.logException(e, "An error occurred while delay a worker. Details: {0}.", e.getMessage());

                                e.printStackTrace();
                            }
                        }

                        // A cancel during the delay stops the run here, before doWork is called.
                        if (interrupted) {
                            return;
                        }

                        // Try to run the worker; a worker that throws has failed
                        Worker.Result result;
                        try {
                            result = worker.doWork();
                        } catch (Exception e) {
                            result = new Worker.Result.Failure();
                        }

                        if (result instanceof Worker.Result.Success) {
                            Worker.Result.Success success = (Worker.Result.Success) result;

                            // Skips recording if the item already reached a finished state, such
                            // as being cancelled while doWork ran.
                            if (!store.getState(workId).isFinished()) {
                                store.setResult(workId,
                                        WorkInfo.State.SUCCEEDED,
                                        success.getOutputData());

                                List<String> ids = store.getDependentIds(workId);

                                // Must check for prerequisites here.
                                for (String id : ids) {
                                    // A dependent is enqueued and scheduled only if it is still
                                    // BLOCKED and the store reports its prerequisites as
                                    // completed. A dependent with other pending prerequisites is
                                    // left for their completion to release.
                                    if (store.getState(id) == WorkInfo.State.BLOCKED &&
                                            store.hasCompletedPrerequisites(id)) {
                                        store.setState(
                                                WorkInfo.State.ENQUEUED,
                                                id);
                                        WorkScheduler.getInstance().scheduleWork(id);
                                    }
                                }
                            }
                        } else if (result instanceof Worker.Result.Failure) {
                            markFailed((Worker.Result.Failure) result);
                        } else if (result instanceof Worker.Result.Retry) {
                            // Retry re-enqueues the item only if it has not finished meanwhile.
                            // Dropping the worker forces a new instance on the next run.
                            if (!store.getState(workId).isFinished()) {
                                store.setState(
                                        WorkInfo.State.ENQUEUED,
                                        workId);
                                worker = null;
                                WorkScheduler.getInstance().rescheduleWork(workId);
                            }
                        }
                    }
                }
            }
        }
    }

    public final void cancel(boolean mayInterruptIfRunning) {
        try {
            // Set first so that run stops at its next check even when no worker exists yet.
            interrupted = true;
            Worker worker = this.worker;
            if (mayInterruptIfRunning && worker != null) {
                worker.stop();

                // worker is only assigned inside run after threadRef is set, so threadRef is
                // non-null whenever this line is reached.
                Thread thread = threadRef.get();
                if (thread != null && thread.isAlive()) {
                    thread.interrupt();
                }
            }
        } catch (Exception e) {
            PlatformLogger.logException(
                    e,
                    "An error occurred while interrupt. Details: {0}.", e.getMessage());
            e.printStackTrace();
        }
    }

    private Worker createWorker(
            @NonNull String workerAddress,
            @NonNull WorkerParameters workerParams) {
        Class<? extends Worker> cls;

        try {
            // The class name comes from the spec's workerClassName; a missing class yields null,
            // and run then marks the item failed.
            Class<?> workerClass = Class.forName(workerAddress);

            // All workers *must* be a subclass of {@link Worker}
            cls = workerClass.asSubclass(Worker.class);
        } catch (ClassNotFoundException e) {
            PlatformLogger.logException(
                    e,
                    "An error occurred while createWorker. Details: {0}.", e.getMessage());

            e.printStackTrace();
            return null;
        }

        // Needs a constructor declared with exactly (Context, WorkerParameters). Any reflection or
        // constructor exception is logged and turned into null.
        try {
            // Allow arbitrary exceptions here, since it's a user defined class.
            return cls.getDeclaredConstructor(Context.class, WorkerParameters.class)
                    .newInstance(
                            context,
                            workerParams
                    );
        } catch (Exception e) {
            PlatformLogger.logException(
                    e,
                    "An error occurred while createWorker. Details: {0}.", e.getMessage());

            e.printStackTrace();
            return null;
        }
    }

    private void markFailed(Worker.Result.Failure result) {
        // Try to mark them as failed (they could have been marked cancelled
        // in the meantime).
        if (!store.getState(workId).isFinished()) {
            store.setResult(workId,
                    WorkInfo.State.FAILED,
                    result.getOutputData());

            // Fail all dependents as well, unless they were cancelled.
            List<String> allIds = new ArrayList<>(store.getDependentIds(workId));
            while (!allIds.isEmpty()) {
                String id = allIds.remove(0);
                if (store.getState(id) != WorkInfo.State.CANCELLED) {
                    store.setState(WorkInfo.State.FAILED, id);
                }
                allIds.addAll(store.getDependentIds(id));
            }
        }
    }

    private boolean markRunning() {
        boolean marked = false;

        // The only transition made here is ENQUEUED to RUNNING. The attempt counter moves only
        // when that transition happens.
        if (store.getState(workId) == WorkInfo.State.ENQUEUED) {
            store.setState(WorkInfo.State.RUNNING, workId);

            runAttempts++;

            marked = true;
        }

        return marked;
    }


    /**
     * Builder to set up {@link IncompatibleTargetSDKVersionException}
     */
    public static final class Builder {
        Context context;
        WorkSpecStore store;

        String workId;

        public Builder(@NonNull Context context,
                       @NonNull WorkSpecStore store,
                       @NonNull String workId) {
            // Stores the application context instead of the one passed in.
            this.context = context.getApplicationContext();
            this.store = store;
            this.workId = workId;
        }

        public final IncompatibleTargetSDKVersionException build() {
            return new IncompatibleTargetSDKVersionException(this);
        }
    }
}
