/*
 * Holds the two Hilt module classes for PPWRestrictedCasinoCreditsCardViewModel, KeyModule for its
 * string key and BindsModule for binding it as a ViewModel; the private constructors stop any of
 * these holder classes from being instantiated.
 */
package com.jalvolia.casino.viewmodels.ppw;

import androidx.lifecycle.ViewModel;

public final class PPWRestrictedCasinoCreditsCardViewModel_HiltModules {
  private PPWRestrictedCasinoCreditsCardViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.jalvolia.casino.viewmodels.ppw.PPWRestrictedCasinoCreditsCardViewModel";
    }
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(PPWRestrictedCasinoCreditsCardViewModel xwViewModel);
  }
}
