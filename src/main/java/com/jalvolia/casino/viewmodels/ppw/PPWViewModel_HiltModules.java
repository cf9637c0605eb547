/*
 * Holds the Hilt modules for PPWViewModel, with KeyModule giving its qualified class name as a key
 * and BindsModule binding it as a ViewModel.
 */
package com.jalvolia.casino.viewmodels.ppw;

import androidx.lifecycle.ViewModel;

public final class PPWViewModel_HiltModules {
  private PPWViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.jalvolia.casino.viewmodels.ppw.PPWViewModel";
    }
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(PPWViewModel xwViewModel);
  }
}
