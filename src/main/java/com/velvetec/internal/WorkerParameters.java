/*
 * Value a worker is started with: id, input, tags and attempt count, set in the constructor and
 * returned unchanged by the getters.
 */
package com.velvetec.internal;

import java.util.List;
import java.util.UUID;

/** What a worker of the SDK's work runner is started with. */
public final class WorkerParameters {
    private final UUID id;
    private final Data inputData;
    private final List<String> tags;
    private final int runAttemptCount;

    /**
     * The tags list is kept by reference, not copied, so later changes to the caller's list show
     * through getTags.
     */
    public WorkerParameters(UUID id, Data inputData, List<String> tags, int runAttemptCount) {
        this.id = id;
        this.inputData = inputData;
        this.tags = tags;
        this.runAttemptCount = runAttemptCount;
    }

    public UUID getId() {
        return id;
    }

    public Data getInputData() {
        return inputData;
    }

    public List<String> getTags() {
        return tags;
    }

    public int getRunAttemptCount() {
        return runAttemptCount;
    }
}
