/*
 * Supplies a string key and a ViewModel binding for CasinoHomeViewModel through two nested holder
 * classes, none of which can be instantiated because every constructor is private.
 */
package com.jalvolia.casino.viewmodels;

import androidx.lifecycle.ViewModel;

public final class CasinoHomeViewModel_HiltModules {
    private CasinoHomeViewModel_HiltModules() {
    }

    public static final class KeyModule {
        public static String provide() {
            // A hand-written literal that has to equal the view model's fully qualified class
            // name. Moving or renaming the class does not change it.
            return "com.jalvolia.casino.viewmodels.CasinoHomeViewModel";
        }

        private KeyModule() {
        }
    }

    public static abstract class BindsModule {
        public abstract ViewModel binds(CasinoHomeViewModel vm);

        private BindsModule() {
        }
    }
}
