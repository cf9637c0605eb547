/*
 * Wraps a copy of a string-keyed map in an unmodifiable view. The typed getters return null, or
 * the caller's default, when a key is absent or holds another type. Builder collects values and
 * copies them in build, so later builder calls don't reach instances already built.
 */
package com.velvetec.internal;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Immutable key-value input or output of a work item of the SDK's work runner. */
public final class Data {
    public static final Data EMPTY = new Data(new HashMap<String, Object>());

    private final Map<String, Object> values;

    private Data(Map<String, Object> values) {
        // Copying into a new HashMap before wrapping keeps this instance apart from the builder's
        // map, which can keep changing.
        this.values = Collections.unmodifiableMap(new HashMap<>(values));
    }

    public String getString(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : null;
    }

    public String[] getStringArray(String key) {
        Object value = values.get(key);
        // Arrays are cloned both on put and on get, so neither the caller's array nor a returned
        // one can alter the stored value.
        return value instanceof String[] ? ((String[]) value).clone() : null;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = values.get(key);
        // A stored null or a non-Boolean value yields defaultValue.
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    Map<String, Object> getValues() {
        return values;
    }

    public static final class Builder {
        private final Map<String, Object> values = new HashMap<>();

        public Builder putString(String key, String value) {
            values.put(key, value);
            return this;
        }

        public Builder putStringArray(String key, String[] value) {
            values.put(key, value == null ? null : value.clone());
            return this;
        }

        public Builder putBoolean(String key, boolean value) {
            values.put(key, value);
            return this;
        }

        Builder putAll(Data data) {
            // For a duplicate key the value put last overwrites the earlier one. Arrays are shared
            // with the source Data here, but getStringArray still clones them on read.
            values.putAll(data.values);
            return this;
        }

        public Data build() {
            return new Data(values);
        }
    }
}
