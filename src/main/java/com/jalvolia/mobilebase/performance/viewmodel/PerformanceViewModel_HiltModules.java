/*
 * Groups two holders for PerformanceViewModel: KeyModule returns its fully qualified class name as
 * a fixed string key, and BindsModule declares it as a ViewModel binding.
 */
package com.jalvolia.mobilebase.performance.viewmodel;

import androidx.lifecycle.ViewModel;

public final class PerformanceViewModel_HiltModules {
  private PerformanceViewModel_HiltModules() {}

  public static final class KeyModule {
    private KeyModule() {}

    public static String provide() {

      return "com.jalvolia.mobilebase.performance.viewmodel.PerformanceViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(PerformanceViewModel vm);
  }
}
