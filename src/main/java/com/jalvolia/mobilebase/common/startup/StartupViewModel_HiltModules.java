/*
 * Groups two Hilt module holders for StartupViewModel: KeyModule supplies the view model's string
 * key and BindsModule exposes it as a ViewModel.
 */
package com.jalvolia.mobilebase.common.startup;

import androidx.lifecycle.ViewModel;

public final class StartupViewModel_HiltModules {
  private StartupViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // Must match StartupViewModel's fully qualified name if that class moves.
      return "com.jalvolia.mobilebase.common.startup.StartupViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(StartupViewModel vm);
  }
}
