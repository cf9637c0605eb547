/*
 * Pairs an abstract binding that exposes BottomNavViewModel as an androidx ViewModel with a key
 * module that returns the view model's fully qualified class name.
 */
package com.jalvolia.casino.viewmodel.lobby;

import androidx.lifecycle.ViewModel;

public final class BottomNavViewModel_HiltModules {
  private BottomNavViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(BottomNavViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.jalvolia.casino.viewmodel.lobby.BottomNavViewModel";
    }
  }
}
