/*
 * Supplies FirebaseJackpotsManager objects for dependency injection: each get call pulls a Context
 * from the held source and constructs a new manager with it.
 */
package com.jalvolia.casino.core.firebase;

import android.content.Context;

import javax.inject.Provider;

public final class FirebaseJackpotsManager_Factory implements Provider {
    private final Provider<Context> contextProvider;

    public FirebaseJackpotsManager_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static FirebaseJackpotsManager_Factory create(Provider<Context> contextProvider) {
        return new FirebaseJackpotsManager_Factory(contextProvider);
    }

    public static FirebaseJackpotsManager newInstance(Context context) {
        return new FirebaseJackpotsManager(context);
    }

    /**
     * The Context is fetched on each call, not when the factory is built.
     */
    @Override
    public FirebaseJackpotsManager get() {
        return newInstance(this.contextProvider.get());
    }
}
