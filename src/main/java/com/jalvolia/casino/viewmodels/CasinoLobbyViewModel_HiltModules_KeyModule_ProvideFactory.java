/*
 * Exposes the CasinoLobbyViewModel key as a single shared Provider<String>. create() hands out one
 * instance, and get() delegates to provide(), which reads KeyModule's string and rejects null.
 */
package com.jalvolia.casino.viewmodels;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CasinoLobbyViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {

    public static final class InstanceHolder {
        /**
         * Created once, and thread-safely, when InstanceHolder is first initialized by an
         * instance() call.
         */
        private static final CasinoLobbyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CasinoLobbyViewModel_HiltModules_KeyModule_ProvideFactory();

        public static CasinoLobbyViewModel_HiltModules_KeyModule_ProvideFactory instance() {
            return INSTANCE;
        }

        private InstanceHolder() {
        }
    }

    public static CasinoLobbyViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.instance();
    }

    public static String provide() {
        String key = CasinoLobbyViewModel_HiltModules.KeyModule.provide();
        // A null from KeyModule.provide() raises a NullPointerException here instead of reaching
        // the caller.
        Preconditions.checkNotNullFromProvides(key);
        return key;
    }

    @Override
    public String get() {
        return provide();
    }
}
