/*
 * Exposes the GameViewModel key string as a Provider: get and provide both return KeyModule's
 * string after checking that it is not null, and create always returns one shared instance.
 */
package com.jalvolia.casino.core.viewmodels;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GameViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {

    public static final class InstanceHolder {
        private static final GameViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GameViewModel_HiltModules_KeyModule_ProvideFactory();

        public static GameViewModel_HiltModules_KeyModule_ProvideFactory instance() {
            return INSTANCE;
        }

        private InstanceHolder() {
        }
    }

    public static GameViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.instance();
    }

    public static String provide() {
        String provide = GameViewModel_HiltModules.KeyModule.provide();
        // Dagger's check throws a NullPointerException on null; the literal from KeyModule is
        // never null, so the check always passes.
        Preconditions.checkNotNullFromProvides(provide);
        return provide;
    }

    @Override
    public String get() {
        return provide();
    }
}
