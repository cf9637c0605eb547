package com.jalvolia.casino.core.firebase;

import android.content.Context;

import inject.LazyProvider;

/**
 * Creates a fresh MultiJackpotFirebaseManager per get() call.
 */
public final class MultiJackpotFirebaseManager_Factory implements LazyProvider {
    private final LazyProvider<Context> contextProvider;

    public MultiJackpotFirebaseManager_Factory(LazyProvider<Context> lazyProvider) {
        this.contextProvider = lazyProvider;
    }

    public static MultiJackpotFirebaseManager_Factory create(LazyProvider<Context> lazyProvider) {
        return new MultiJackpotFirebaseManager_Factory(lazyProvider);
    }

    public static MultiJackpotFirebaseManager newInstance(Context context) {
        return new MultiJackpotFirebaseManager(context);
    }

    @Override
    public MultiJackpotFirebaseManager get() {
        // Resolves the Context at call time rather than when the factory is constructed.
        return newInstance(this.contextProvider.get());
    }
}
