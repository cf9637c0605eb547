// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database): not served by the registry; only the members this app calls.
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** An unchanging copy of the data at a location at the time of an event. */
public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    @Nullable
    public String getKey() {
        return ref.getKey();
    }

    public boolean exists() {
        return value != null;
    }

    @NonNull
    public DataSnapshot child(@NonNull String path) {
        return new DataSnapshot(ref.child(path), FirebaseDatabase.valueAt(value, FirebaseDatabase.segments(path)));
    }

    /** The direct children in key order (none for a leaf value). */
    @NonNull
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot(ref.child((String) entry.getKey()), entry.getValue()));
            }
        }
        return children;
    }

    /**
     * The value as String, Boolean, Long, Double or Map&lt;String, Object&gt; (a fresh copy), or
     * null when nothing is stored here.
     */
    @Nullable
    public Object getValue() {
        return copy(value);
    }

    /** The value converted to the given class; maps are bound to objects with Gson. */
    @Nullable
    public <T> T getValue(@NonNull Class<T> valueType) {
        Object plain = copy(value);
        if (plain == null) {
            return null;
        }
        if (valueType.isInstance(plain)) {
            return valueType.cast(plain);
        }
        if (valueType == String.class) {
            return valueType.cast(String.valueOf(plain));
        }
        if (plain instanceof Number) {
            Number number = (Number) plain;
            if (valueType == Long.class || valueType == long.class) return (T) Long.valueOf(number.longValue());
            if (valueType == Integer.class || valueType == int.class) return (T) Integer.valueOf(number.intValue());
            if (valueType == Double.class || valueType == double.class) return (T) Double.valueOf(number.doubleValue());
            if (valueType == Float.class || valueType == float.class) return (T) Float.valueOf(number.floatValue());
        }
        try {
            Gson gson = new Gson();
            return gson.fromJson(gson.toJsonTree(plain), valueType);
        } catch (RuntimeException e) {
            throw new DatabaseException("Failed to convert value at " + ref + " to " + valueType.getName(), e);
        }
    }

    private static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            out.put((String) entry.getKey(), copy(entry.getValue()));
        }
        return out;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + getKey() + ", value = " + value + " }";
    }
}
