/*
 * Holds the Hilt bindings for ScreenLoadTrackerViewModel: BindsModule exposes the class as a
 * ViewModel, and KeyModule returns its fully qualified class name as the string key for that
 * binding.
 */
package com.jalvolia.mobilebase.tracking.trackers.viewmodel;

import androidx.lifecycle.ViewModel;

public final class ScreenLoadTrackerViewModel_HiltModules {
  private ScreenLoadTrackerViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ScreenLoadTrackerViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.jalvolia.mobilebase.tracking.trackers.viewmodel.ScreenLoadTrackerViewModel";
    }
  }
}
