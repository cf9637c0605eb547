/*
 * Groups two nested holders for the drawer view model. KeyModule returns the view model's fully
 * qualified class name as a string key. BindsModule declares an abstract method that exposes the
 * view model as the ViewModel base type.
 */
package com.jalvolia.xit.gaming.casino.core.nowgames.viewmodel;

import androidx.lifecycle.ViewModel;

public final class NowGamesDrawerViewModel_HiltModules {
  private NowGamesDrawerViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.jalvolia.xit.gaming.casino.core.nowgames.viewmodel.NowGamesDrawerViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(NowGamesDrawerViewModel vm);
  }
}
