package com.velvetec.internal;

/** States of a work item of the SDK's work runner. */
public final class WorkInfo {
    private WorkInfo() {
    }

    public enum State {
        ENQUEUED, RUNNING, SUCCEEDED, FAILED, BLOCKED, CANCELLED;

        public boolean isFinished() {
            return this == SUCCEEDED || this == FAILED || this == CANCELLED;
        }
    }
}
