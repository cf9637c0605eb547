/*
 * Holds a binding that exposes AppSessionViewModel as a ViewModel, plus a string key for it.
 * Neither holder class can be instantiated, because every constructor shown is private.
 */
package com.jalvolia.mobilebase.appstate.appsession;

import androidx.lifecycle.ViewModel;

public final class AppSessionViewModel_HiltModules {
  private AppSessionViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(AppSessionViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static String provide() {
      // The key is AppSessionViewModel's fully qualified class name, so moving or renaming that
      // class leaves this literal stale.
      return "com.jalvolia.mobilebase.appstate.appsession.AppSessionViewModel";
    }
  }
}
