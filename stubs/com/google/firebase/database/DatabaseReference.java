// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database): not served by the registry; only the members this app calls.
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * A path in the in-memory database. setValue is also the way a run or a test feeds data in, e.g.
 * {@code FirebaseDatabase.getInstance(databaseUrl).getReference("jackpots/j1/pots/p1/progressive").setValue(1234.5)}:
 * the listeners on that path and on the paths above and below it get their events before it returns.
 */
public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path);
    }

    /** The last segment of the path, or null at the root. */
    @Nullable
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    @NonNull
    public DatabaseReference child(@NonNull String pathString) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(FirebaseDatabase.segments(pathString));
        return new DatabaseReference(database, childPath);
    }

    /**
     * Writes the value (String, Boolean, a number, a Map or List of those, or an object Gson can
     * turn into a map) at this path, replacing what was there; null removes it.
     */
    @NonNull
    public Task<Void> setValue(@Nullable Object value) {
        database.write(path, value);
        return Tasks.forResult(null);
    }

    @Override
    public String toString() {
        return database.url + "/" + String.join("/", path);
    }
}
