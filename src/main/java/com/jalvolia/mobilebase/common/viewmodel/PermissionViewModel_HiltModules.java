/*
 * Holds two Hilt pieces for PermissionViewModel: BindsModule maps it to ViewModel, and KeyModule
 * returns its fully qualified class name as the key.
 */
package com.jalvolia.mobilebase.common.viewmodel;

import androidx.lifecycle.ViewModel;

public  final class PermissionViewModel_HiltModules {
  private PermissionViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(PermissionViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static String provide() {
      return "com.jalvolia.mobilebase.common.viewmodel.PermissionViewModel";
    }
  }
}
