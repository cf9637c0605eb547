/*
 * Wraps a stored callable as a Tasks continuation, whose then() passes that callable and the
 * finished task to CrashlyticsWorker.d and returns its result.
 */
package com.jalvolia.common.util;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;

import java.util.concurrent.Callable;

public final class CallableContinuation implements Continuation {
    public final Object callable;

    public CallableContinuation(Object callable) {
        this.callable = callable;
    }

    @Override
    public final Object then(Task task) {
        // The field is cast only here, so a non-Callable value fails with ClassCastException when
        // the continuation runs, not at construction.
        return CrashlyticsWorker.d((Callable)this.callable, task);
    }
}
