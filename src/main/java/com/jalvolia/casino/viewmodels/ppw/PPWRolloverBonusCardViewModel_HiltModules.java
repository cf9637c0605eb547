/*
 * Wraps the Hilt modules for PPWRolloverBonusCardViewModel, where KeyModule returns the class's
 * qualified name as its key and the abstract BindsModule binds the view model as a ViewModel; the
 * holder classes have private constructors.
 */
package com.jalvolia.casino.viewmodels.ppw;

import androidx.lifecycle.ViewModel;

public final class PPWRolloverBonusCardViewModel_HiltModules {
  private PPWRolloverBonusCardViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.jalvolia.casino.viewmodels.ppw.PPWRolloverBonusCardViewModel";
    }
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(PPWRolloverBonusCardViewModel xwViewModel);
  }
}
