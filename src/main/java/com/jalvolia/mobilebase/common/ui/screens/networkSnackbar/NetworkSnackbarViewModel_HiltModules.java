/*
 * Pairs NetworkSnackbarViewModel with two holders: BindsModule maps it to ViewModel, and KeyModule
 * returns its fully qualified class name as a key string.
 */
package com.jalvolia.mobilebase.common.ui.screens.networkSnackbar;

import androidx.lifecycle.ViewModel;

public  final class NetworkSnackbarViewModel_HiltModules {
  private NetworkSnackbarViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(NetworkSnackbarViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static String provide() {
      return "com.jalvolia.mobilebase.common.ui.screens.networkSnackbar.NetworkSnackbarViewModel";
    }
  }
}
