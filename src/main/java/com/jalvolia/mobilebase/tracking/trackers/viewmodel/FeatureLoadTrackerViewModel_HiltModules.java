/*
 * Holds the Hilt bindings for FeatureLoadTrackerViewModel: BindsModule maps the class to
 * ViewModel, and KeyModule supplies the fully qualified class name as the string key Hilt pairs
 * with that binding.
 */
package com.jalvolia.mobilebase.tracking.trackers.viewmodel;

import androidx.lifecycle.ViewModel;

public final class FeatureLoadTrackerViewModel_HiltModules {
  private FeatureLoadTrackerViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(FeatureLoadTrackerViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.jalvolia.mobilebase.tracking.trackers.viewmodel.FeatureLoadTrackerViewModel";
    }
  }
}
