/*
 * Maps the list view model to the ViewModel base type and keys it by its fully qualified class
 * name.
 */
package com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot;

import androidx.lifecycle.ViewModel;

public final class JackpotListViewModel_HiltModules {
  private JackpotListViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(JackpotListViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // A plain literal, so renaming or moving the view model leaves it stale.
      return "com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewModel";
    }
  }
}
