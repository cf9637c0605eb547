// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database): not served by the registry; only the members this app calls.
package com.google.firebase.database;

import androidx.annotation.NonNull;

import java.util.List;

/** A location that listeners attach to; events are delivered on the main thread, as the SDK delivers them. */
public class Query {
    final FirebaseDatabase database;
    final List<String> path;

    Query(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    /** Attaches the listener; it is called with the current value (which may not exist) on the main thread. */
    @NonNull
    public ValueEventListener addValueEventListener(@NonNull ValueEventListener listener) {
        database.addListener(path, listener);
        return listener;
    }

    /** Attaches the listener; it is called with onChildAdded for each existing child on the main thread. */
    @NonNull
    public ChildEventListener addChildEventListener(@NonNull ChildEventListener listener) {
        database.addListener(path, listener);
        return listener;
    }

    public void removeEventListener(@NonNull ValueEventListener listener) {
        database.removeListener(path, listener);
    }

    public void removeEventListener(@NonNull ChildEventListener listener) {
        database.removeListener(path, listener);
    }
}
