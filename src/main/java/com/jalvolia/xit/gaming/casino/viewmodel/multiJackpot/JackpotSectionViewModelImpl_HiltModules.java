/*
 * Maps the section view model to the ViewModel base type and keys it by its fully qualified class
 * name.
 */
package com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot;

import androidx.lifecycle.ViewModel;

public final class JackpotSectionViewModelImpl_HiltModules {
  private JackpotSectionViewModelImpl_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(JackpotSectionViewModelImpl vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // A plain literal, so renaming or moving the view model class leaves it stale.
      return "com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotSectionViewModelImpl";
    }
  }
}
