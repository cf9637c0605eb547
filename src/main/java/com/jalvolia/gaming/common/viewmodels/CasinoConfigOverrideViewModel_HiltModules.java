/*
 * Holds two nested modules for CasinoConfigOverrideViewModel. BindsModule declares an abstract
 * binds method that takes the view model as a ViewModel. KeyModule returns the class's fully
 * qualified name as a String key.
 */
package com.jalvolia.gaming.common.viewmodels;

import androidx.lifecycle.ViewModel;

public final class CasinoConfigOverrideViewModel_HiltModules {
  private CasinoConfigOverrideViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CasinoConfigOverrideViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.jalvolia.gaming.common.viewmodels.CasinoConfigOverrideViewModel";
    }
  }
}
