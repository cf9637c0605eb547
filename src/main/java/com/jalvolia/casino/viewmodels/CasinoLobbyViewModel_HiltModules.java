package com.jalvolia.casino.viewmodels;

import androidx.lifecycle.ViewModel;

/**
 * Holds the string key and the ViewModel binding for CasinoLobbyViewModel in nested classes, none
 * of which can be instantiated since all constructors are private.
 */
public final class CasinoLobbyViewModel_HiltModules {
    private CasinoLobbyViewModel_HiltModules() {
    }

    public static final class KeyModule {
        public static String provide() {
            // This literal must match the view model's fully qualified class name. It is not
            // derived from the class, so a rename or move leaves it stale.
            return "com.jalvolia.casino.viewmodels.CasinoLobbyViewModel";
        }

        private KeyModule() {
        }
    }

    public static abstract class BindsModule {
        public abstract ViewModel binds(CasinoLobbyViewModel vm);

        private BindsModule() {
        }
    }
}
