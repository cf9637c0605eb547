// Stand-in for Firebase Auth (com.google.firebase:firebase-auth): not served by the registry; only the members this app calls.
package com.google.firebase.auth;

import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Sign-in state per FirebaseApp, kept in memory. A custom token is accepted when it is a JWT whose
 * payload names the user ("uid", as Firebase custom tokens do, or else "sub") and has not expired
 * ("exp", in seconds); the user is then signed in until the process ends. No server is asked, so
 * the token's signature is not checked.
 */
public class FirebaseAuth {
    private static final Map<String, FirebaseAuth> INSTANCES = new HashMap<>();

    private volatile FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    @NonNull
    public static FirebaseAuth getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    @NonNull
    public static FirebaseAuth getInstance(@NonNull FirebaseApp app) {
        synchronized (INSTANCES) {
            FirebaseAuth auth = INSTANCES.get(app.getName());
            if (auth == null) {
                auth = new FirebaseAuth();
                INSTANCES.put(app.getName(), auth);
            }
            return auth;
        }
    }

    @Nullable
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** A completed task: successful with the signed-in user, or failed when the token is refused. */
    @NonNull
    public Task<AuthResult> signInWithCustomToken(@NonNull String token) {
        String uid;
        try {
            uid = uidOf(token);
        } catch (RuntimeException e) {
            return Tasks.forException(new FirebaseException("The custom token format is incorrect", e));
        }
        if (uid == null) {
            return Tasks.forException(new FirebaseException("The custom token has no uid or has expired"));
        }
        FirebaseUser user = new FirebaseUser(uid);
        currentUser = user;
        return Tasks.forResult(() -> user);
    }

    private static String uidOf(String token) {
        String[] parts = token.split("\\.");
        if (parts.length != 3) {
            throw new IllegalArgumentException("not a JWT");
        }
        byte[] payload = Base64.decode(parts[1].replace('-', '+').replace('_', '/'), Base64.DEFAULT);
        JsonObject claims = JsonParser.parseString(new String(payload, StandardCharsets.UTF_8)).getAsJsonObject();
        JsonElement exp = claims.get("exp");
        if (exp != null && exp.isJsonPrimitive() && exp.getAsLong() * 1000L < System.currentTimeMillis()) {
            return null;
        }
        for (String name : new String[] {"uid", "sub"}) {
            JsonElement value = claims.get(name);
            if (value != null && value.isJsonPrimitive() && !value.getAsString().isEmpty()) {
                return value.getAsString();
            }
        }
        return null;
    }
}
