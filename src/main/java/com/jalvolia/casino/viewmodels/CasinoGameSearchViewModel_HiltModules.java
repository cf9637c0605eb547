/*
 * Pairs an abstract binding that exposes CasinoGameSearchViewModel as an androidx ViewModel with a
 * key module returning that view model's fully qualified class name.
 */
package com.jalvolia.casino.viewmodels;

import androidx.lifecycle.ViewModel;

public final class CasinoGameSearchViewModel_HiltModules {
  private CasinoGameSearchViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CasinoGameSearchViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.jalvolia.casino.viewmodels.CasinoGameSearchViewModel";
    }
  }
}
