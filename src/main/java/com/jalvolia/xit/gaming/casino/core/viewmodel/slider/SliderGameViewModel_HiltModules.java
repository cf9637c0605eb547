/*
 * Holds two nested modules for SliderGameViewModel: BindsModule declares a method typed to return
 * it as an androidx ViewModel, and KeyModule returns the class's fully qualified name as a string
 * key.
 */
package com.jalvolia.xit.gaming.casino.core.viewmodel.slider;

import androidx.lifecycle.ViewModel;

public final class SliderGameViewModel_HiltModules {
  private SliderGameViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(SliderGameViewModel viewmodel);
  }

  public static final class KeyModule {
    private KeyModule() {}

    /**
     * The literal spells out SliderGameViewModel's full name, so it must be edited by hand if the
     * class is moved or renamed.
     */
    public static String provide() {
      return "com.jalvolia.xit.gaming.casino.core.viewmodel.slider.SliderGameViewModel";
    }
  }
}
