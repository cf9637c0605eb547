/*
 * Supplies MultiJackpotFirebaseDbManager objects for dependency injection; every get call builds a
 * new manager and passes it the MultiJackpotFirebaseEventsProvider source as a Provider, never a
 * resolved value.
 */
package com.jalvolia.casino.core.firebase;

import com.jalvolia.xit.gaming.casino.core.init.MultiJackpotFirebaseEventsProvider;

import javax.inject.Provider;

public final class MultiJackpotFirebaseDbManager_Factory implements Provider {
    private final Provider<MultiJackpotFirebaseEventsProvider> fbEventsProvider;

    public MultiJackpotFirebaseDbManager_Factory(Provider<MultiJackpotFirebaseEventsProvider> fbEventsProvider) {
        this.fbEventsProvider = fbEventsProvider;
    }

    public static MultiJackpotFirebaseDbManager_Factory create(Provider<MultiJackpotFirebaseEventsProvider> fbEventsProvider) {
        return new MultiJackpotFirebaseDbManager_Factory(fbEventsProvider);
    }

    /**
     * Nothing here calls get on the Provider, so any fetch of an events provider happens inside
     * the manager.
     */
    public static MultiJackpotFirebaseDbManager newInstance(Provider<MultiJackpotFirebaseEventsProvider> fbEventsProvider) {
        return new MultiJackpotFirebaseDbManager(fbEventsProvider);
    }

    @Override
    public MultiJackpotFirebaseDbManager get() {
        return newInstance(this.fbEventsProvider);
    }
}
