/*
 * Builds a CasinoStateManager from a CasinoStateEnvironment supplied by a stored Provider. Each
 * get() pulls an environment from that provider and passes it to the constructor, so this class
 * caches nothing itself.
 */
package com.jalvolia.casino.appstate.manager;

import com.jalvolia.casino.appstate.CasinoStateEnvironment;

import javax.inject.Provider;

public final class CasinoStateManager_Factory implements Provider<CasinoStateManager> {
    private final Provider<CasinoStateEnvironment> casinoStateEnvironmentProvider;

    public CasinoStateManager_Factory(
            Provider<CasinoStateEnvironment> casinoStateEnvironmentProvider) {
        this.casinoStateEnvironmentProvider = casinoStateEnvironmentProvider;
    }

    @Override
    public CasinoStateManager get() {
        // A new manager is built on every call, so any reuse has to come from a scope or wrapper
        // placed around this provider.
        return newInstance(casinoStateEnvironmentProvider.get());
    }

    public static CasinoStateManager_Factory create(
            Provider<CasinoStateEnvironment> casinoStateEnvironmentProvider) {
        return new CasinoStateManager_Factory(casinoStateEnvironmentProvider);
    }

    /**
     * Static path that needs no factory instance: it only forwards the given environment to the
     * constructor.
     */
    public static CasinoStateManager newInstance(CasinoStateEnvironment casinoStateEnvironment) {
        return new CasinoStateManager(casinoStateEnvironment);
    }
}
