// Stand-in for Firebase Auth (com.google.firebase:firebase-auth): not served by the registry; only the members this app calls.
package com.google.firebase.auth;

import androidx.annotation.NonNull;

/** The user signed in to one FirebaseApp. */
public class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    @NonNull
    public String getUid() {
        return uid;
    }
}
