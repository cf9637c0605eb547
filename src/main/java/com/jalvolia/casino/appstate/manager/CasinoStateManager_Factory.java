package com.jalvolia.casino.appstate.manager;

import com.jalvolia.casino.appstate.CasinoStateEnvironment;

import fe.a_2;

/**
 * Creates a new CasinoStateManager on every get(). This class keeps no instance, so any reuse must
 * come from whoever wraps this factory.
 */
public final class CasinoStateManager_Factory implements a_2<CasinoStateManager> {
    private final a_2<CasinoStateEnvironment> casinoStateEnvironmentProvider;

    public CasinoStateManager_Factory(
            a_2<CasinoStateEnvironment> casinoStateEnvironmentProvider) {
        this.casinoStateEnvironmentProvider = casinoStateEnvironmentProvider;
    }

    @Override
    public CasinoStateManager get() {
        // The environment is requested from its provider when get() is called, not when the
        // factory is built.
        return newInstance(casinoStateEnvironmentProvider.get());
    }

    public static CasinoStateManager_Factory create(
            a_2<CasinoStateEnvironment> casinoStateEnvironmentProvider) {
        return new CasinoStateManager_Factory(casinoStateEnvironmentProvider);
    }

    public static CasinoStateManager newInstance(CasinoStateEnvironment casinoStateEnvironment) {
        return new CasinoStateManager(casinoStateEnvironment);
    }
}
