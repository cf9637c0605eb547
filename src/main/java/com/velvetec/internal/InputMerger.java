package com.velvetec.internal;

import java.util.List;

/** Merges a work item's own input with its prerequisites' outputs; a later value wins for a key. */
public final class InputMerger {
    public Data merge(List<Data> inputs) {
        Data.Builder builder = new Data.Builder();
        for (Data data : inputs) {
            if (data != null) {
                builder.putAll(data);
            }
        }
        return builder.build();
    }
}
