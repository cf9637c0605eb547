// Stand-in for Firebase Auth (com.google.firebase:firebase-auth): not served by the registry; only the members this app calls.
package com.google.firebase.auth;

import androidx.annotation.Nullable;

/** The result of a successful sign-in. */
public interface AuthResult {
    @Nullable
    FirebaseUser getUser();
}
