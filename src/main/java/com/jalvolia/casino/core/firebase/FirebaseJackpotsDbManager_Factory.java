/*
 * Supplies FirebaseJackpotsDbManager objects for dependency injection, building a new one on every
 * get call and handing it the FirebaseEventsProvider source itself rather than a resolved
 * instance.
 */
package com.jalvolia.casino.core.firebase;

import com.jalvolia.xit.gaming.casino.core.init.FirebaseEventsProvider;

import javax.inject.Provider;

public final class FirebaseJackpotsDbManager_Factory implements Provider {
    private final Provider<FirebaseEventsProvider> fbEventsProvider;

    public FirebaseJackpotsDbManager_Factory(Provider<FirebaseEventsProvider> fbEventsProvider) {
        this.fbEventsProvider = fbEventsProvider;
    }

    public static FirebaseJackpotsDbManager_Factory create(Provider<FirebaseEventsProvider> fbEventsProvider) {
        return new FirebaseJackpotsDbManager_Factory(fbEventsProvider);
    }

    /**
     * The Provider goes through untouched, so the manager decides when, or whether, to fetch an
     * events provider.
     */
    public static FirebaseJackpotsDbManager newInstance(Provider<FirebaseEventsProvider> fbEventsProvider) {
        return new FirebaseJackpotsDbManager(fbEventsProvider);
    }

    @Override
    public FirebaseJackpotsDbManager get() {
        return newInstance(this.fbEventsProvider);
    }
}
