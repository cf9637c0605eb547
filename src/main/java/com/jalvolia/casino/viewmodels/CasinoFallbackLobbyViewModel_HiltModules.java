/*
 * Holds an abstract binding that exposes CasinoFallbackLobbyViewModel as an androidx ViewModel,
 * together with a key module returning the view model's fully qualified class name.
 */
package com.jalvolia.casino.viewmodels;

import androidx.lifecycle.ViewModel;

public final class CasinoFallbackLobbyViewModel_HiltModules {
  private CasinoFallbackLobbyViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CasinoFallbackLobbyViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.jalvolia.casino.viewmodels.CasinoFallbackLobbyViewModel";
    }
  }
}
