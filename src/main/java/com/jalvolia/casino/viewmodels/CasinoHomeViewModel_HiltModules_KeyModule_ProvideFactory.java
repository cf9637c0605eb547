/*
 * Serves the CasinoHomeViewModel key through one shared Provider<String>. create() returns the
 * single instance, and get() and provide() both return KeyModule's string after a null check.
 */
package com.jalvolia.casino.viewmodels;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CasinoHomeViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {

    public static final class InstanceHolder {
        /**
         * Built once, thread-safely, when the JVM initializes InstanceHolder on the first
         * instance() call.
         */
        private static final CasinoHomeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CasinoHomeViewModel_HiltModules_KeyModule_ProvideFactory();

        public static CasinoHomeViewModel_HiltModules_KeyModule_ProvideFactory instance() {
            return INSTANCE;
        }

        private InstanceHolder() {
        }
    }

    public static CasinoHomeViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.instance();
    }

    public static String provide() {
        String key = CasinoHomeViewModel_HiltModules.KeyModule.provide();
        // Throws a NullPointerException if KeyModule.provide() returns null, so callers never
        // receive a null key.
        Preconditions.checkNotNullFromProvides(key);
        return key;
    }

    @Override
    public String get() {
        return provide();
    }
}
