/*
 * Groups two holders tied to FeatureConfigurationViewModel: BindsModule declares the view model as
 * a ViewModel, and KeyModule supplies its fully qualified class name as a string key.
 */
package com.jalvolia.mobilebase.featuremanagement.viewmodel;

import androidx.lifecycle.ViewModel;

public final class FeatureConfigurationViewModel_HiltModules {
    private FeatureConfigurationViewModel_HiltModules() {
    }

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(FeatureConfigurationViewModel vm);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static String provide() {
            // Matches the view model's package and class name as a literal, so renaming or moving
            // the class does not update it.
            return "com.jalvolia.mobilebase.featuremanagement.viewmodel.FeatureConfigurationViewModel";
        }
    }
}
