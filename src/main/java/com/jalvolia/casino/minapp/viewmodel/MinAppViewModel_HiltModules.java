/*
 * Holds two nested pieces for MinAppViewModel: KeyModule returns the class's fully qualified name
 * as a string key, and abstract BindsModule declares a binding that exposes the view model as an
 * androidx ViewModel.
 */
package com.jalvolia.casino.minapp.viewmodel;

import androidx.lifecycle.ViewModel;

public final class MinAppViewModel_HiltModules {
  private MinAppViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.jalvolia.casino.minapp.viewmodel.MinAppViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(MinAppViewModel vm);
  }
}
