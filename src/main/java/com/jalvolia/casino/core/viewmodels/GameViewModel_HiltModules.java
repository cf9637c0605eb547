/*
 * Holds two nested pieces for GameViewModel: KeyModule returns its fully qualified class name as a
 * string, and BindsModule declares an abstract method mapping it to ViewModel.
 */
package com.jalvolia.casino.core.viewmodels;

import androidx.lifecycle.ViewModel;

public final class GameViewModel_HiltModules {

    public static final class KeyModule {
        private KeyModule() {
        }

        public static String provide() {
            // Literal text, so renaming or moving GameViewModel does not update it.
            return "com.jalvolia.casino.core.viewmodels.GameViewModel";
        }
    }

    private GameViewModel_HiltModules() {
    }

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(GameViewModel gameViewModel);
    }
}
