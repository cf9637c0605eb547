// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database): not served by the registry; only the members this app calls.
package com.google.firebase.database;

import androidx.annotation.NonNull;

/** Receives the whole value at a location: once when attached, then whenever it changes. */
public interface ValueEventListener {
    void onDataChange(@NonNull DataSnapshot snapshot);

    void onCancelled(@NonNull DatabaseError error);
}
