/*
 * Describes one background job. The Builder collects the Worker class and the input Data,
 * defaulting to Data.EMPTY, and build fixes them into a request with a random UUID id. toWorkSpec
 * turns the request into a WorkSpec carrying that id, the worker's class name, the input and the
 * tags.
 */
package com.velvetec.platform.workmanager;

import com.velvetec.internal.Data;
import com.velvetec.internal.WorkSpec;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** A request to run a {@link Worker} once (see {@code WorkScheduler.enqueue}). */
public final class OneTimeWorkRequest {
    private final String id = UUID.randomUUID().toString();
    private final String workerClassName;
    private final Data input;
    private final List<String> tags;

    private OneTimeWorkRequest(Builder builder) {
        this.workerClassName = builder.workerClass.getName();
        this.input = builder.input;
        this.tags = new ArrayList<>(builder.tags);
    }

    public String getId() {
        return id;
    }

    public WorkSpec toWorkSpec() {
        return new WorkSpec(id, workerClassName, input, 0L, tags);
    }

    public static final class Builder {
        private final Class<? extends Worker> workerClass;
        private Data input = Data.EMPTY;
        private final List<String> tags = new ArrayList<>();

        public Builder(Class<? extends Worker> workerClass) {
            this.workerClass = workerClass;
            // The worker's class name is always the first tag, and each built request takes its
            // own copy of the tag list.
            this.tags.add(workerClass.getName());
        }

        public Builder setInputData(Data input) {
            this.input = input;
            return this;
        }

        public OneTimeWorkRequest build() {
            return new OneTimeWorkRequest(this);
        }
    }
}
