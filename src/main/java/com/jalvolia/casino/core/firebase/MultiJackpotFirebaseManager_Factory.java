/*
 * Supplies MultiJackpotFirebaseManager objects for dependency injection, resolving a Context from
 * the held source on each get call and building a new manager around it.
 */
package com.jalvolia.casino.core.firebase;

import android.content.Context;

import javax.inject.Provider;

public final class MultiJackpotFirebaseManager_Factory implements Provider {
    private final Provider<Context> contextProvider;

    public MultiJackpotFirebaseManager_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static MultiJackpotFirebaseManager_Factory create(Provider<Context> contextProvider) {
        return new MultiJackpotFirebaseManager_Factory(contextProvider);
    }

    /**
     * Callers that already hold a Context can build a manager here directly; get also routes
     * through it, so construction stays in one place.
     */
    public static MultiJackpotFirebaseManager newInstance(Context context) {
        return new MultiJackpotFirebaseManager(context);
    }

    @Override
    public MultiJackpotFirebaseManager get() {
        return newInstance(this.contextProvider.get());
    }
}
