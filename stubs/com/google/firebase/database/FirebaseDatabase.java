// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database): not served by the registry; only the members this app calls.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * An in-memory Realtime Database: one tree of values per database URL, shared by every
 * FirebaseDatabase obtained for that URL (an app's URL comes from its FirebaseOptions). Writing a
 * value delivers value events to the listeners on that path and on the paths above and below it,
 * and child events to the listeners on the parent paths; as the SDK raises them, on the main thread
 * after the write (or the listener's attach) has returned. Nothing leaves the process.
 */
public class FirebaseDatabase {
    private static final Map<String, FirebaseDatabase> INSTANCES = new HashMap<>();

    /** Orders keys as the Realtime Database does: 32-bit integer keys numerically first, then strings. */
    private static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer ia = intKey(a);
        Integer ib = intKey(b);
        if (ia != null && ib != null) return ia.compareTo(ib);
        if (ia != null) return -1;
        if (ib != null) return 1;
        return a.compareTo(b);
    };

    final String url;
    private final Object lock = new Object();
    /** Root of the tree: null, a leaf (String, Boolean, Long, Double) or a TreeMap; never changed in place. */
    private Object root;
    private final List<Registration> registrations = new ArrayList<>();

    private FirebaseDatabase(String url) {
        this.url = url;
    }

    /** The database of the default FirebaseApp, or the one with no URL when there is no default app. */
    @NonNull
    public static FirebaseDatabase getInstance() {
        FirebaseApp app;
        try {
            app = FirebaseApp.getInstance();
        } catch (IllegalStateException noDefaultApp) {
            return getInstance("");
        }
        return getInstance(app);
    }

    /** The database at the URL of the app's options (the app's project id when it has no URL). */
    @NonNull
    public static FirebaseDatabase getInstance(@NonNull FirebaseApp app) {
        String url = app.getOptions().getDatabaseUrl();
        if (url == null || url.isEmpty()) {
            url = app.getOptions().getProjectId() == null ? "" : app.getOptions().getProjectId();
        }
        return getInstance(url);
    }

    @NonNull
    public static FirebaseDatabase getInstance(@NonNull String url) {
        String key = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
        synchronized (INSTANCES) {
            FirebaseDatabase database = INSTANCES.get(key);
            if (database == null) {
                database = new FirebaseDatabase(key);
                INSTANCES.put(key, database);
            }
            return database;
        }
    }

    @NonNull
    public DatabaseReference getReference(@NonNull String path) {
        return new DatabaseReference(this, segments(path));
    }

    // ---- listeners and writes (used by Query and DatabaseReference) ----

    void addListener(List<String> path, Object listener) {
        Registration registration = new Registration(path, listener);
        Object current;
        synchronized (lock) {
            registrations.add(registration);
            current = valueAt(root, path);
        }
        deliver(registration, null, current, true);
    }

    void removeListener(List<String> path, Object listener) {
        synchronized (lock) {
            for (Iterator<Registration> it = registrations.iterator(); it.hasNext(); ) {
                Registration registration = it.next();
                if (registration.listener == listener && registration.path.equals(path)) {
                    registration.active = false;
                    it.remove();
                }
            }
        }
    }

    void write(List<String> path, Object value) {
        Object stored = normalize(value);
        List<Object[]> events = new ArrayList<>();
        synchronized (lock) {
            Object oldRoot = root;
            root = with(root, path, 0, stored);
            for (Registration registration : registrations) {
                if (!startsWith(path, registration.path) && !startsWith(registration.path, path)) {
                    continue;
                }
                Object before = valueAt(oldRoot, registration.path);
                Object after = valueAt(root, registration.path);
                if (!Objects.equals(before, after)) {
                    events.add(new Object[] {registration, before, after});
                }
            }
        }
        for (Object[] event : events) {
            deliver((Registration) event[0], event[1], event[2], false);
        }
    }

    private void deliver(Registration registration, Object before, Object after, boolean initial) {
        new Handler(Looper.getMainLooper()).post(() -> raise(registration, before, after, initial));
    }

    private void raise(Registration registration, Object before, Object after, boolean initial) {
        if (!registration.active) {
            return;
        }
        DatabaseReference ref = new DatabaseReference(this, registration.path);
        if (registration.listener instanceof ValueEventListener) {
            ((ValueEventListener) registration.listener).onDataChange(new DataSnapshot(ref, after));
            return;
        }
        ChildEventListener listener = (ChildEventListener) registration.listener;
        Map<String, Object> oldChildren = children(before);
        Map<String, Object> newChildren = children(after);
        for (Map.Entry<String, Object> child : oldChildren.entrySet()) {
            if (!newChildren.containsKey(child.getKey()) && registration.active) {
                listener.onChildRemoved(new DataSnapshot(ref.child(child.getKey()), child.getValue()));
            }
        }
        String previous = null;
        for (Map.Entry<String, Object> child : newChildren.entrySet()) {
            String key = child.getKey();
            if (registration.active) {
                DataSnapshot snapshot = new DataSnapshot(ref.child(key), child.getValue());
                if (initial || !oldChildren.containsKey(key)) {
                    listener.onChildAdded(snapshot, previous);
                } else if (!Objects.equals(oldChildren.get(key), child.getValue())) {
                    listener.onChildChanged(snapshot, previous);
                }
            }
            previous = key;
        }
    }

    private static final class Registration {
        final List<String> path;
        final Object listener;
        volatile boolean active = true;

        Registration(List<String> path, Object listener) {
            this.path = new ArrayList<>(path);
            this.listener = listener;
        }
    }

    // ---- the tree ----

    static List<String> segments(String path) {
        List<String> out = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                out.add(segment);
            }
        }
        return out;
    }

    static Object valueAt(Object node, List<String> path) {
        for (String segment : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(segment);
        }
        return node;
    }

    /** A copy of node with value put at path[index..]; maps left empty disappear, as in the real database. */
    private static Object with(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) {
            return value;
        }
        TreeMap<String, Object> copy = new TreeMap<>(KEY_ORDER);
        if (node instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
                copy.put((String) entry.getKey(), entry.getValue());
            }
        }
        String key = path.get(index);
        Object child = with(copy.get(key), path, index + 1, value);
        if (child == null) {
            copy.remove(key);
        } else {
            copy.put(key, child);
        }
        return copy.isEmpty() ? null : copy;
    }

    private static Map<String, Object> children(Object node) {
        Map<String, Object> out = new TreeMap<>(KEY_ORDER);
        if (node instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
                out.put((String) entry.getKey(), entry.getValue());
            }
        }
        return out;
    }

    private static boolean startsWith(List<String> path, List<String> prefix) {
        return path.size() >= prefix.size() && path.subList(0, prefix.size()).equals(prefix);
    }

    private static Integer intKey(String key) {
        try {
            return Integer.valueOf(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Turns a written value into the stored form: String, Boolean, Long, Double or a TreeMap of those. */
    private static Object normalize(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Character) {
            return value.toString();
        }
        if (value instanceof Double || value instanceof Float) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof Map) {
            TreeMap<String, Object> out = new TreeMap<>(KEY_ORDER);
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = normalize(entry.getValue());
                if (child != null) {
                    out.put(String.valueOf(entry.getKey()), child);
                }
            }
            return out.isEmpty() ? null : out;
        }
        if (value instanceof Collection || value.getClass().isArray()) {
            Map<String, Object> indexed = new HashMap<>();
            if (value instanceof Collection) {
                int i = 0;
                for (Object item : (Collection<?>) value) {
                    indexed.put(String.valueOf(i++), item);
                }
            } else {
                for (int i = 0; i < Array.getLength(value); i++) {
                    indexed.put(String.valueOf(i), Array.get(value, i));
                }
            }
            return normalize(indexed);
        }
        if (value instanceof JsonElement) {
            return fromJson((JsonElement) value);
        }
        try {
            return fromJson(new Gson().toJsonTree(value));
        } catch (RuntimeException e) {
            throw new DatabaseException("Cannot store a value of " + value.getClass().getName(), e);
        }
    }

    private static Object fromJson(JsonElement json) {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        if (json.isJsonPrimitive()) {
            JsonPrimitive primitive = json.getAsJsonPrimitive();
            if (primitive.isBoolean()) return primitive.getAsBoolean();
            if (primitive.isString()) return primitive.getAsString();
            double number = primitive.getAsDouble();
            if (number == Math.rint(number) && !primitive.getAsString().contains(".")) {
                return primitive.getAsLong();
            }
            return number;
        }
        Map<String, Object> map = new HashMap<>();
        if (json.isJsonArray()) {
            for (int i = 0; i < json.getAsJsonArray().size(); i++) {
                map.put(String.valueOf(i), fromJson(json.getAsJsonArray().get(i)));
            }
        } else {
            JsonObject object = json.getAsJsonObject();
            for (String key : object.keySet()) {
                map.put(key, fromJson(object.get(key)));
            }
        }
        return normalize(map);
    }
}
