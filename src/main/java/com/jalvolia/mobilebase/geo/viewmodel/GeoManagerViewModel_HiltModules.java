/*
 * Pairs GeoManagerViewModel with two holders: BindsModule declares it as a ViewModel, and
 * KeyModule returns its fully qualified class name as a string key.
 */
package com.jalvolia.mobilebase.geo.viewmodel;

import androidx.lifecycle.ViewModel;

public final class GeoManagerViewModel_HiltModules {
    private GeoManagerViewModel_HiltModules() {
    }

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(GeoManagerViewModel vm);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static String provide() {
            // A literal copy of the class's package and name, so it does not follow a rename.
            return "com.jalvolia.mobilebase.geo.viewmodel.GeoManagerViewModel";
        }
    }
}
