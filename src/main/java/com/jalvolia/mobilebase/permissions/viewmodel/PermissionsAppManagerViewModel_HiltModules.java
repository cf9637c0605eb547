/*
 * Groups two holders for PermissionsAppManagerViewModel: KeyModule returns its fully qualified
 * class name as a string key, and BindsModule declares binding it as a ViewModel.
 */
package com.jalvolia.mobilebase.permissions.viewmodel;

import androidx.lifecycle.ViewModel;

public final class PermissionsAppManagerViewModel_HiltModules {
  private PermissionsAppManagerViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The literal is written out by hand, so it will not follow a rename or move of the view model
     * class.
     */
    public static String provide() {
      return "com.jalvolia.mobilebase.permissions.viewmodel.PermissionsAppManagerViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(PermissionsAppManagerViewModel vm);
  }
}
