/*
 * Holds two nested pieces for GLGWTestPageViewModel: KeyModule returns the class's fully qualified
 * name as a string key, and abstract BindsModule declares a binding that exposes it as an androidx
 * ViewModel.
 */
package com.jalvolia.casino.testviews;

import androidx.lifecycle.ViewModel;

public final class GLGWTestPageViewModel_HiltModules {
  private GLGWTestPageViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.jalvolia.casino.testviews.GLGWTestPageViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(GLGWTestPageViewModel vm);
  }
}
