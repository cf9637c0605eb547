/*
 * Groups two nested holders for registering CasinoStateViewModel as a ViewModel: an abstract
 * binding method, and a method that returns the string key for that entry.
 */
package com.jalvolia.casino.appstate.viewmodel;

import androidx.lifecycle.ViewModel;

public final class CasinoStateViewModel_HiltModules {
  private CasinoStateViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CasinoStateViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The key is the view model's fully qualified class name, so it must change if that class is
      // renamed or moved.
      return "com.jalvolia.casino.appstate.viewmodel.CasinoStateViewModel";
    }
  }
}
