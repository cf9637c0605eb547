package com.velvetec.internal;

import java.util.ArrayList;
import java.util.List;

/** One work item of the SDK's work runner: its worker class, input, delay, state and links. */
public final class WorkSpec {
    public final String id;
    public final String workerClassName;
    public final Data input;
    public final long initialDelay;
    public final List<String> tags;
    public final List<String> prerequisiteIds = new ArrayList<>();
    public volatile WorkInfo.State state = WorkInfo.State.ENQUEUED;
    public volatile Data output = Data.EMPTY;

    public WorkSpec(String id, String workerClassName, Data input, long initialDelay, List<String> tags) {
        this.id = id;
        this.workerClassName = workerClassName;
        this.input = input;
        this.initialDelay = initialDelay;
        this.tags = tags;
    }
}
