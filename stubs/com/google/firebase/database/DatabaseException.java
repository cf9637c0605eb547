// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database): not served by the registry; only the members this app calls.
package com.google.firebase.database;

/** Thrown when a value cannot be stored or converted. */
public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }

    public DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
