/*
 * Base of a background job. Subclasses read the app context and the input Data from the
 * WorkerParameters given at construction, do their work in doWork and return a Result. used and
 * stopped are volatile flags that start false; the code here only ever sets them to true and never
 * clears them. A Result is Success or Failure, each carrying output Data that defaults to empty,
 * or Retry, which carries none.
 */
package com.velvetec.platform.workmanager;

import android.content.Context;

import com.velvetec.internal.Data;
import com.velvetec.internal.WorkerParameters;

/** A unit of background work of the SDK's work runner; {@link #doWork} runs on the runner's thread. */
public abstract class Worker {
    private final Context context;
    private final WorkerParameters params;
    private volatile boolean used;
    private volatile boolean stopped;

    public Worker(Context context, WorkerParameters params) {
        this.context = context;
        this.params = params;
    }

    public abstract Result doWork();

    public final Context getApplicationContext() {
        return context;
    }

    public final Data getInputData() {
        return params.getInputData();
    }

    public final boolean isUsed() {
        return used;
    }

    public final void setUsed() {
        used = true;
    }

    public final boolean isStopped() {
        return stopped;
    }

    /**
     * Only sets the flag. doWork must poll isStopped itself to end early.
     */
    public final void stop() {
        stopped = true;
    }

    /** The outcome of {@link #doWork}. */
    public abstract static class Result {
        /**
         * The package-private constructor means outside code can only use the nested kinds and the
         * success factory.
         */
        Result() {
        }

        public static Result success() {
            return new Success(Data.EMPTY);
        }

        public static final class Success extends Result {
            private final Data outputData;

            public Success(Data outputData) {
                this.outputData = outputData;
            }

            public Data getOutputData() {
                return outputData;
            }
        }

        public static final class Failure extends Result {
            private final Data outputData;

            public Failure() {
                this(Data.EMPTY);
            }

            public Failure(Data outputData) {
                this.outputData = outputData;
            }

            public Data getOutputData() {
                return outputData;
            }
        }

        public static final class Retry extends Result {
        }
    }
}
