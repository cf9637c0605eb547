/*
 * Combines an abstract binding that exposes CasinoCreditViewModel as an androidx ViewModel with a
 * key module returning its fully qualified class name.
 */
package com.jalvolia.casino.viewmodels;

import androidx.lifecycle.ViewModel;

public final class CasinoCreditViewModel_HiltModules {
  private CasinoCreditViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CasinoCreditViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.jalvolia.casino.viewmodels.CasinoCreditViewModel";
    }
  }
}
