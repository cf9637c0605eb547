/*
 * Holds two nested pieces for CasinoScreenTrackViewModel: KeyModule returns its fully qualified
 * class name as a string, and BindsModule declares an abstract method taking the view model and
 * returning ViewModel.
 */
package com.jalvolia.casino.core.viewmodels;

import androidx.lifecycle.ViewModel;

public final class CasinoScreenTrackViewModel_HiltModules {

    public static final class KeyModule {
        private KeyModule() {
        }

        public static String provide() {
            // A plain literal, so renaming or moving the view model class does not update it.
            return "com.jalvolia.casino.core.viewmodels.CasinoScreenTrackViewModel";
        }
    }

    private CasinoScreenTrackViewModel_HiltModules() {
    }

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(CasinoScreenTrackViewModel casinoScreenTrackViewModel);
    }
}
