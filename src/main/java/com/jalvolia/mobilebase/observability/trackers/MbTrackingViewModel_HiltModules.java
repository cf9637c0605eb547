/*
 * Groups two holders for MbTrackingViewModel: KeyModule returns its fully qualified class name as
 * a fixed string key, and BindsModule declares it as a ViewModel binding.
 */
package com.jalvolia.mobilebase.observability.trackers;

import androidx.lifecycle.ViewModel;

public final class MbTrackingViewModel_HiltModules {
  private MbTrackingViewModel_HiltModules() {}

  public static final class KeyModule {
    private KeyModule() {}

    public static String provide() {

      return "com.jalvolia.mobilebase.observability.trackers.MbTrackingViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(MbTrackingViewModel vm);
  }
}
