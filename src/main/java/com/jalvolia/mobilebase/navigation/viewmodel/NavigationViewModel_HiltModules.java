/*
 * Groups two holders for NavigationViewModel: KeyModule returns its fully qualified class name as
 * a fixed string key, and BindsModule declares it as a ViewModel binding.
 */
package com.jalvolia.mobilebase.navigation.viewmodel;

import androidx.lifecycle.ViewModel;

public final class NavigationViewModel_HiltModules {
  private NavigationViewModel_HiltModules() {}

  public static final class KeyModule {
    private KeyModule() {}

    public static String provide() {

      return "com.jalvolia.mobilebase.navigation.viewmodel.NavigationViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(NavigationViewModel vm);
  }
}
