/*
 * Holds an abstract binding that exposes CasinoGameViewLoadingScreenViewModel as an androidx
 * ViewModel, plus a key module whose provide returns the view model's fully qualified class name.
 */
package com.jalvolia.casino.viewmodels;

import androidx.lifecycle.ViewModel;

public final class CasinoGameViewLoadingScreenViewModel_HiltModules {
  private CasinoGameViewLoadingScreenViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CasinoGameViewLoadingScreenViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.jalvolia.casino.viewmodels.CasinoGameViewLoadingScreenViewModel";
    }
  }
}
