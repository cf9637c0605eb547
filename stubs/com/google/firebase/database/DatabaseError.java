// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database): not served by the registry; only the members this app calls.
package com.google.firebase.database;

/**
 * Why a listener was cancelled. The in-memory stand-in has no security rules and no network, so it
 * never cancels a listener; the type exists for the onCancelled signatures.
 */
public class DatabaseError {
    private final int code;
    private final String message;

    DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
