/*
 * Maps id to WorkSpec in a ConcurrentHashMap. Unknown ids give neutral results: no tags, CANCELLED
 * state, no outputs and false for prerequisites. The setters ignore unknown ids.
 */
package com.velvetec.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The work items of the SDK's work runner, kept in memory for the life of the process. */
public final class WorkSpecStore {
    private final Map<String, WorkSpec> specs = new ConcurrentHashMap<>();

    public void add(WorkSpec spec) {
        // A spec with a duplicate id replaces the earlier one.
        specs.put(spec.id, spec);
    }

    public WorkSpec getWorkSpec(String id) {
        return specs.get(id);
    }

    public List<String> getTags(String id) {
        WorkSpec spec = specs.get(id);
        return spec == null ? Collections.<String>emptyList() : spec.tags;
    }

    public WorkInfo.State getState(String id) {
        WorkSpec spec = specs.get(id);
        // An unknown id reads as CANCELLED, which State.isFinished counts as finished.
        return spec == null ? WorkInfo.State.CANCELLED : spec.state;
    }

    public void setState(WorkInfo.State state, String id) {
        WorkSpec spec = specs.get(id);
        if (spec != null) {
            spec.state = state;
        }
    }

    public void setResult(String id, WorkInfo.State state, Data output) {
        WorkSpec spec = specs.get(id);
        if (spec != null) {
            spec.output = output == null ? Data.EMPTY : output;
            spec.state = state;
        }
    }

    /**
     * Outputs follow prerequisiteIds order, and a prerequisite missing from the store is skipped,
     * so the list can be shorter than prerequisiteIds. Passed to InputMerger, a later output wins
     * for a shared key.
     */
    public List<Data> getPrerequisiteOutputs(String id) {
        List<Data> outputs = new ArrayList<>();
        WorkSpec spec = specs.get(id);
        if (spec != null) {
            for (String prerequisite : spec.prerequisiteIds) {
                WorkSpec done = specs.get(prerequisite);
                if (done != null) {
                    outputs.add(done.output);
                }
            }
        }
        return outputs;
    }

    /**
     * Scans every stored spec; the result follows the map's iteration order, not insertion order.
     */
    public List<String> getDependentIds(String id) {
        List<String> ids = new ArrayList<>();
        for (WorkSpec spec : specs.values()) {
            if (spec.prerequisiteIds.contains(id)) {
                ids.add(spec.id);
            }
        }
        return ids;
    }

    /**
     * True for a spec with no prerequisites. False if any prerequisite is missing (it reads
     * CANCELLED) or is not SUCCEEDED, so one FAILED or RUNNING prerequisite is enough.
     */
    public boolean hasCompletedPrerequisites(String id) {
        WorkSpec spec = specs.get(id);
        if (spec == null) {
            return false;
        }
        for (String prerequisite : spec.prerequisiteIds) {
            if (getState(prerequisite) != WorkInfo.State.SUCCEEDED) {
                return false;
            }
        }
        return true;
    }
}
