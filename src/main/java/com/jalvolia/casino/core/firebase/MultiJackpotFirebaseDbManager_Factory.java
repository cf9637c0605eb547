package com.jalvolia.casino.core.firebase;

import com.jalvolia.xit.gaming.casino.core.init.MultiJackpotFirebaseEventsProvider;

import javax.inject.Provider;

/**
 * Creates a fresh MultiJackpotFirebaseDbManager per get() call.
 */
public final class MultiJackpotFirebaseDbManager_Factory implements Provider {
    private final Provider<MultiJackpotFirebaseEventsProvider> fbEventsProvider;

    public MultiJackpotFirebaseDbManager_Factory(Provider<MultiJackpotFirebaseEventsProvider> lazyProvider) {
        this.fbEventsProvider = lazyProvider;
    }

    public static MultiJackpotFirebaseDbManager_Factory create(Provider<MultiJackpotFirebaseEventsProvider> lazyProvider) {
        return new MultiJackpotFirebaseDbManager_Factory(lazyProvider);
    }

    public static MultiJackpotFirebaseDbManager newInstance(Provider<MultiJackpotFirebaseEventsProvider> lazyProvider) {
        return new MultiJackpotFirebaseDbManager(lazyProvider);
    }

    @Override
    public MultiJackpotFirebaseDbManager get() {
        // Hands the provider over unresolved, so no MultiJackpotFirebaseEventsProvider is obtained
        // here; resolving it is left to the manager.
        return newInstance(this.fbEventsProvider);
    }
}
