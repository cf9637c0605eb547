/*
 * Holds two nested classes for GameInfoModalViewModel: BindsModule exposes the view model typed as
 * androidx ViewModel, and KeyModule supplies a fixed string key.
 */
package com.jalvolia.casino.viewmodels;

import androidx.lifecycle.ViewModel;

public final class GameInfoModalViewModel_HiltModules {
  private GameInfoModalViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(GameInfoModalViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The key is the view model's fully qualified class name, kept as a literal.
     */
    public static String provide() {
      return "com.jalvolia.casino.viewmodels.GameInfoModalViewModel";
    }
  }
}
