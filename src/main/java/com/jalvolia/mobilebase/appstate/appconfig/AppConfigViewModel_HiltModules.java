/*
 * Pairs an abstract binding that exposes AppConfigViewModel as a ViewModel with KeyModule, whose
 * provide() returns the view model's fully qualified class name as a key.
 */
package com.jalvolia.mobilebase.appstate.appconfig;

import androidx.lifecycle.ViewModel;

public final class AppConfigViewModel_HiltModules {
  private AppConfigViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(AppConfigViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.jalvolia.mobilebase.appstate.appconfig.AppConfigViewModel";
    }
  }
}
