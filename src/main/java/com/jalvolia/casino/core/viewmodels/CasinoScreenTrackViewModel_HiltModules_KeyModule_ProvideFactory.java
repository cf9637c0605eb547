/*
 * Exposes the CasinoScreenTrackViewModel key string as a Provider. One shared, stateless instance
 * serves every create call, and get and provide both return KeyModule's string after a null check.
 */
package com.jalvolia.casino.core.viewmodels;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CasinoScreenTrackViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {

    /**
     * In the holder-class idiom, INSTANCE is built when InstanceHolder is first touched, which the
     * JVM does exactly once and thread-safely.
     */
    public static final class InstanceHolder {
        private static final CasinoScreenTrackViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CasinoScreenTrackViewModel_HiltModules_KeyModule_ProvideFactory();

        public static CasinoScreenTrackViewModel_HiltModules_KeyModule_ProvideFactory instance() {
            return INSTANCE;
        }

        private InstanceHolder() {
        }
    }

    public static CasinoScreenTrackViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.instance();
    }

    public static String provide() {
        String provide = CasinoScreenTrackViewModel_HiltModules.KeyModule.provide();
        Preconditions.checkNotNullFromProvides(provide);
        return provide;
    }

    @Override
    public String get() {
        return provide();
    }
}
